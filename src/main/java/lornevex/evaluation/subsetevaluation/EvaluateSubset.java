package lornevex.evaluation.subsetevaluation;

import data.BrinevanInstances;

import exceptions.BrinevanInstancesException;
import exceptions.SubsetEvaluationException;

import lornevex.configuration.evaluation.subsetevaluation.SubsetEvaluationConfig;

/** SKELETON: to be written by the search area. */
public class EvaluateSubset {
    public EvaluateSubset(SubsetEvaluationConfig conf) {
    }

    public BrinevanInstances bestSubset(BrinevanInstances data) throws BrinevanInstancesException, SubsetEvaluationException {
        throw new UnsupportedOperationException("skeleton");
    }
}
