package lornevex.configuration.filters;

/**
 * Enum-type for specify the way of imputing values
 *
 */
public enum ImputationReplaceValue {
	/**
	 * The name ZERO is used as an option value in GAGeneMDPobConfig's default filter.
	 */
	ZERO, MEAN, MEDIAN;
}
