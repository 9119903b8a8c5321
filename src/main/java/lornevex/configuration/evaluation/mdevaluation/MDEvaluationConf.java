package lornevex.configuration.evaluation.mdevaluation;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This class encapsulates the molecular descriptor quality function and its options.
 */
public class MDEvaluationConf implements Serializable {

	/** Quality function */
	private final MDEvaluationType type;

	/** Options of the function, as flag/value pairs */
	private final String[] option;

	/**
	 * Defaults to the Choquet integral over the Q-measure.
	 */
	public MDEvaluationConf() {
		this(MDEvaluationType.CHOQUET, new String[] {"-m", "Q", "-i", "CHOQUET", "-mo", "-l/0.5/-d/[0.75;0.75;0.5;0.3]"});
	}

	/**
	 * @param type quality function.
	 * @param option options of the function.
	 */
	public MDEvaluationConf(MDEvaluationType type, String[] option) {
		this.type = type;
		this.option = option;
	}

	public MDEvaluationType getType() {
		return type;
	}

	public String[] getOption() {
		return option;
	}

	@Override
	public String toString() {
		return "{" + "type=" + type + ", options=" + Arrays.toString(option) + '}';
	}
}
