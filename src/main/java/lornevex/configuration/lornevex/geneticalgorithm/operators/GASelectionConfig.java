package lornevex.configuration.lornevex.geneticalgorithm.operators;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This class encapsulates all configuration parameters of the selection operator.
 *
 */
public class GASelectionConfig implements Serializable {

  /** Selection type */
  private GASelectionType type;

  /** Individuals selected, and children asked for, each generation */
  private int cant;

  /** Options; the tournament size is at position 1 */
  private String[] options;

  /**
   * Tournament of size 3 selecting 10 individuals.
   */
  public GASelectionConfig() {
    type = GASelectionType.TOURNAMENT;
    cant = 10;
    options = new String[] {"-s", "3"};
  }

  public GASelectionType getType() {
    return type;
  }

  public void setType(GASelectionType type) {
    this.type = type;
  }

  public int getCant() {
    return cant;
  }

  public void setCant(int cant) {
    this.cant = cant;
  }

  public String[] getOptions() {
    return options;
  }

  public void setOptions(String[] options) {
    this.options = options;
  }

  @Override
  public String toString() {
    return "{" + "type=" + type + ", cant=" + cant + ", options=" + Arrays.toString(options) + '}';
  }
}
