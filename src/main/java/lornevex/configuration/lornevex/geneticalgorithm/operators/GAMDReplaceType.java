package lornevex.configuration.lornevex.geneticalgorithm.operators;

/**
 * Enum-type for specify the Genetic algorithm replacement type.
 *
 */
public enum GAMDReplaceType {
  /**
   * PARENT is the default of GAMDReplaceConfig's no-argument constructor.
   */
  WORST, PARENT;
}
