package lornevex.evaluation.attributeevaluation;

import exceptions.FuzzyException;
import exceptions.MDEvaluationException;

import lornevex.configuration.evaluation.mdevaluation.MDEvaluationConf;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Gives the MD quality function of an {@link MDEvaluationConf}, one per MDEvaluationType. Only
 * CHOQUET reads the options; the other types ignore them.
 */
public class MDEvaluationFactory {

    private static final Logger LOGGER = LogManager.getLogger(MDEvaluationFactory.class);

    private MDEvaluationFactory() {
        throw new IllegalStateException();
    }

    /**
     * @param conf function type and options.
     * @return a new, unbuilt function.
     * @throws MDEvaluationException when the type is missing or the Choquet options are malformed
     * (caused by a FuzzyException).
     */
    public static AMDEvaluationFunction getFunction(MDEvaluationConf conf) throws MDEvaluationException {
        if (conf == null || conf.getType() == null)
            throw new MDEvaluationException("No MD quality function given");
        LOGGER.debug("MD quality function {}", conf);
        switch (conf.getType()) {
            case RELIEFF:
                return new ReliefFMDEvaluation();
            case RELATIVEENTROPY:
                return new RelativeEntropyMDEvaluation();
            case SHANNONENTROPY:
                return new ShannonEntropyMDEvaluation();
            case CORRELATION:
                return new CorrelationMDEvaluation();
            default:
                try {
                    return new ChoquetMDEvaluation(conf.getOption());
                } catch (FuzzyException ex) {
                    throw new MDEvaluationException("Error in the Choquet options", ex);
                }
        }
    }
}
