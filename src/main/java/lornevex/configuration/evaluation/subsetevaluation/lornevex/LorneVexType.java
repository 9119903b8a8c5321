/*
 * Lists two search types, each with a display label. getEnum maps a label back to its constant.
 */
package lornevex.configuration.evaluation.subsetevaluation.lornevex;

public enum LorneVexType
{
	//////////////////////////////////////   VALUES   ////////////////////////////////////
	BESTFIRST("Best first"),
	GREEDY("GreedyStepwise");

	//////////////////////////////////////   FIELD   /////////////////////////////////////
	private final String value;

	//////////////////////////////////////   M.LAND   ////////////////////////////////////
	LorneVexType(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
	////////////////////////////////////   TO STRING   ///////////////////////////////////
	@Override
	public String toString()
	{
		// Returns the constant name, such as "GREEDY"; use getValue for the label
		// "GreedyStepwise".
		return super.toString();
	}

	////////////////////////////////////   TO ENUM   /////////////////////////////////////
	public static LorneVexType getEnum(String value)
	{
		// Matches labels exactly and case-sensitively, not constant names, so "GREEDY" throws
		// IllegalStateException. A null argument throws NullPointerException.
		if(value.equals("Best first"))
		{
			return BESTFIRST;
		} else if(value.equals("GreedyStepwise"))
		{
			return GREEDY;
		}
		else
			throw new IllegalStateException("String value do not" +
				"match with any Subset search type");
	}
}
