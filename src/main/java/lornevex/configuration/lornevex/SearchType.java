package lornevex.configuration.lornevex;

/**
 * Enum-type for specify the subset search type.
 * 
 */
public enum SearchType {
	/**
	 * GA is the only declared constant, and GAConf.getType always returns it.
	 */
	GA;
}
