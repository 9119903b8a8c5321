package lornevex.configuration.evaluation.fuzzylogic;

/**
 * Enum-type for specify the fuzzy integral.
 */
public enum FuzzyIntegralType {
	/**
	 * Discrete Choquet integral.
	 */
	CHOQUET;
}
