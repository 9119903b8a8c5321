package lornevex.configuration.lornevex;

/**
 * Enum-type for specify how the search is executed.
 *
 */
public enum ExecutionArch {
	/**
	 * One population after the other, or all populations at once.
	 */
	SERIAL, MULTICORE;
}
