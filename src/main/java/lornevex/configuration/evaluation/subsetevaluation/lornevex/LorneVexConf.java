/*
 * Holds one immutable search type, which defaults to BESTFIRST.
 */
package lornevex.configuration.evaluation.subsetevaluation.lornevex;

import java.io.Serializable;

public class LorneVexConf implements Serializable
{
	private final LorneVexType lorneVexType;

	public LorneVexConf()
	{
		this.lorneVexType = LorneVexType.BESTFIRST;
	}

	public LorneVexConf(LorneVexType lorneVexType)
	{
		this.lorneVexType = lorneVexType;
	}

	public LorneVexType getLorneVexType()
	{
		return lorneVexType;
	}

	@Override
	public String toString()
	{
		// Prints the enum constant name, e.g. "{lorneVexType=GREEDY}", not the display label.
		return "{" +
			"lorneVexType=" + lorneVexType +
			'}';
	}
}
