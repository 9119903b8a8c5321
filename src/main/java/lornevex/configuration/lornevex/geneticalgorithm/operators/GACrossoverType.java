package lornevex.configuration.lornevex.geneticalgorithm.operators;

/**
 * Enum-type for specify the Genetic algorithm crossover type.
 *
 */
public enum GACrossoverType {
  /**
   * HUX is the default picked by GACrossoverConf's no-argument constructor.
   */
  UNIFORM, HUX;
}
