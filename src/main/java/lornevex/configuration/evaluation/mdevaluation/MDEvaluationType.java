package lornevex.configuration.evaluation.mdevaluation;

/**
 * Enum-type for specify the molecular descriptor quality function. The Choquet weights follow the
 * order of the first four.
 */
public enum MDEvaluationType {
	RELIEFF, RELATIVEENTROPY, SHANNONENTROPY, CORRELATION, CHOQUET;
}
