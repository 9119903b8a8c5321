package lornevex.evaluation.attributeevaluation;

import data.BrinevanInstances;

import exceptions.MDEvaluationException;

/** SKELETON: to be written by the evaluation area. */
public abstract class AMDEvaluationFunction {
    public abstract void buildEvaluator(BrinevanInstances data) throws MDEvaluationException;

    public abstract double evaluate(int attIndex) throws MDEvaluationException;
}
