package lornevex.configuration.lornevex.geneticalgorithm.operators;

import java.io.Serializable;

/**
 * This class encapsulates all configuration parameters of the replace operators. 
 *
 */
public class GAMDReplaceConfig implements Serializable{

	/** Replace type */
	private GAMDReplaceType type;

	/**
	 * Creates a default replacement configuration.
	 */
	public GAMDReplaceConfig() {
		// PARENT is the default replacement type.
		type = GAMDReplaceType.PARENT;
	}
	
	/**
	 * Creates a replacement configuration.
	 * 
	 * @param type replacement type.
	 */
	public GAMDReplaceConfig(GAMDReplaceType type) {
		// The type is stored as given. A null type prints as type=null in toString.
		this.type = type;
	}

	/**
	 * Gets the replacement method configuration.
	 * 
	 * @return Replace method.
	 */
	public GAMDReplaceType getType() {
		return type;
	}

	/**
	 * Sets the replacement method configuration.
	 * 
	 * @param type Replace method.
	 */
	public void setType(GAMDReplaceType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "{" + "type=" + type + '}';
	}
}
