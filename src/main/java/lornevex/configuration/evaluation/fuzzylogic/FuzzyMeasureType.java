package lornevex.configuration.evaluation.fuzzylogic;

/**
 * Enum-type for specify the fuzzy measure.
 */
public enum FuzzyMeasureType {
	/**
	 * Q-measure.
	 */
	Q;

	/**
	 * Inverse of toString. Throws IllegalStateException for anything else.
	 */
	public static FuzzyMeasureType getEnum(String value) {
		if (value.equals("Q")) {
			return Q;
		} else
			throw new IllegalStateException("String value do not match with any fuzzy measure type");
	}
}
