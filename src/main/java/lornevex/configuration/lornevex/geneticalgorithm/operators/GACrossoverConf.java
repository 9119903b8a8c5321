package lornevex.configuration.lornevex.geneticalgorithm.operators;

import java.io.Serializable;

/**
 * This class encapsulates all configuration parameters of the crossover operators.
 *
 */
public class GACrossoverConf implements Serializable {

  /** Crossover type */
  GACrossoverType type;

  /** This is the probability of applying crossover to a pair of parents. */
  double prob;

  /**
   * Creates crossover configuration with default values.
   */
  public GACrossoverConf() {
    // The default is HUX with probability 1.0, so crossover is applied to every pair of parents.
    type = GACrossoverType.HUX;
    prob = 1.0;
  }

  /**
   * Creates a crossover configuration.
   *
   * @param type Crossover type.
   * @param prob crossover probability.
   */
  public GACrossoverConf(GACrossoverType type, double prob) {
    // Both values are stored as given, without checking that prob lies between 0 and 1.
    this.type = type;
    this.prob = prob;
  }

  /**
   * Gets the crossover probability.
   *
   * @return Crossover probability.
   */
  public double getProb() {
    return prob;
  }

  /**
   * Sets the crossover probability.
   *
   * @param prob Crossover probability.
   */
  public void setProb(double prob) {
    this.prob = prob;
  }

  /**
   * Gets the crossover type.
   *
   * @return Crossover type.
   */
  public GACrossoverType getType() {
    return type;
  }

  /**
   * Sets the crossover type.
   *
   * @param type Crossover type.
   */
  public void setType(GACrossoverType type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "{" + "type=" + type + ", prob=" + prob + '}';
  }
}
