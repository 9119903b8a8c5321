package lornevex.evaluation.attributeevaluation;

import exceptions.MDEvaluationException;

import lornevex.configuration.evaluation.mdevaluation.MDEvaluationConf;

/** SKELETON: to be written by the evaluation area. */
public class MDEvaluationFactory {
    public static AMDEvaluationFunction getFunction(MDEvaluationConf conf) throws MDEvaluationException {
        throw new UnsupportedOperationException("skeleton");
    }
}
