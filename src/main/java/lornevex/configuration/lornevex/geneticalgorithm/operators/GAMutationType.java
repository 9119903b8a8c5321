package lornevex.configuration.lornevex.geneticalgorithm.operators;

/**
 * Enum-type for specify the Genetic algorithm mutation type.
 *
 */
public enum GAMutationType {
  /**
   * UNIFORM is the only declared mutation type.
   */
  UNIFORM;
}
