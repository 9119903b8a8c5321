package lornevex.configuration.evaluation.subsetevaluation.subsetfitness;

/**
 * Enum-type for specify the subset merit.
 */
public enum SubsetFitnessType
{
	/**
	 * Correlation-based feature subset merit.
	 */
	CFS;
}
