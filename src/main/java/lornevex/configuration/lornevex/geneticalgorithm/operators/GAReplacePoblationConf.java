package lornevex.configuration.lornevex.geneticalgorithm.operators;

import java.io.Serializable;

/**
 * This class encapsulates all configuration parameters of the reset population operator.
 *
 */
public class GAReplacePoblationConf implements Serializable{

	/** Number of iteration to reset population */
	private int numIter;
	
	/**
	 * Reset population configuration with default values. 
	 */
	public GAReplacePoblationConf() {
		// The default interval is 2000. Against GAConf's default of 10000 generations, this gives
		// five reset points.
		numIter = 2000;
	}
	
	/**
	 * Reset population configuration constructor.
	 * @param numIter number of iterations before the stagnation check is made.
	 */
	public GAReplacePoblationConf(int numIter) {
		// The value is stored as given, so zero or negative intervals are not rejected here.
		this.numIter = numIter;
	}

	/**
	 * Gets the number of iterations before the stagnation check is made.
	 * @return number of iterations before the stagnation check is made.
	 */
	public int getNumIter() {
		return numIter;
	}

	/**
	 * Sets the number of iterations before the stagnation check is made.
	 * @param numIter number of iterations before the stagnation check is made.
	 */
	public void setNumIter(int numIter) {
		this.numIter = numIter;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("{Reset population each ").append(numIter).append(" iterations").append('}')
				.toString();
	}
}
