package lornevex.configuration.filters;

/**
 * Enum-type for specify the way of treating missing values.   
 *
 */
public enum ImputationMissingValuesType {
	/**
	 * The name IMPUTATION is used as an option value in GAGeneMDPobConfig's default filter.
	 */
	DELETE, IMPUTATION;
}
