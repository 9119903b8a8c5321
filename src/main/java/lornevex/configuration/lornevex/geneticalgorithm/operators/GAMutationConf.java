package lornevex.configuration.lornevex.geneticalgorithm.operators;

import java.io.Serializable;

/**
 * This class encapsulates all configuration parameters of the mutation operator.
 *
 */
public class GAMutationConf implements Serializable {

  /** Mutation type */
  private final GAMutationType gaMutationType;

  /** Probability of mutating each parameter */
  private double prob;

  /**
   * Uniform mutation with probability 0.1.
   */
  public GAMutationConf() {
    gaMutationType = GAMutationType.UNIFORM;
    prob = 0.1;
  }

  public GAMutationType getGaMutationType() {
    return gaMutationType;
  }

  public double getProb() {
    return prob;
  }

  public void setProb(double prob) {
    this.prob = prob;
  }

  @Override
  public String toString() {
    return "{" + "type=" + gaMutationType + ", prob=" + prob + '}';
  }
}
