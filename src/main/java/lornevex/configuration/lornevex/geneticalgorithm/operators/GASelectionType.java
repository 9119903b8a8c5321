package lornevex.configuration.lornevex.geneticalgorithm.operators;

/**
 * Enum-type for specify the Genetic algorithm selection type.
 *
 */
public enum GASelectionType {
  /**
   * TOURNAMENT is the default of GASelectionConfig.
   */
  RANDOM, TOURNAMENT;
}
