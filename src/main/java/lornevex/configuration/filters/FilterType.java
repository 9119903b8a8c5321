package lornevex.configuration.filters;

/**
 * Enum-type for specify the filter type.
 *
 */
public enum FilterType {
	/**
	 * Declaration order fixes the ordinal values and the order values() returns.
	 */
	NAN, SE, R2, CORR, KUR;
}
