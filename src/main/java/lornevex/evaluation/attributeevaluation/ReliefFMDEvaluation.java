/*
 * Scores each MD by its Weka ReliefF weight. buildEvaluator must run before evaluate: it stores
 * the dataset through the parent, marks each infinite cell of a copy as missing, and builds
 * ReliefF on that copy. evaluate then reads the weight of one attribute, giving 0 for the class.
 */
package lornevex.evaluation.attributeevaluation;

import data.BrinevanInstances;

import exceptions.MDEvaluationException;

import weka.attributeSelection.ReliefFAttributeEval;
import weka.core.Instance;
import weka.core.Instances;

/**
 * MD quality by Weka's ReliefF (RReliefF for a numeric class), with Weka's default options
 * (10 neighbours, every row sampled). Infinite values are taken as missing.
 */
public class ReliefFMDEvaluation extends AMDEvaluationFunction {

    /**
     * Set only by buildEvaluator, so evaluate depends on it having run first.
     */
    private ReliefFAttributeEval relief;

    @Override
    public void buildEvaluator(BrinevanInstances data) throws MDEvaluationException {
        super.buildEvaluator(data);
        Instances copy = new Instances(data);
        for (Instance row : copy) {
            for (int j = 0; j < row.numAttributes(); j++) {
                if (Double.isInfinite(row.value(j)))
                    row.setMissing(j);
            }
        }
        relief = new ReliefFAttributeEval();
        try {
            // Weka declares a generic Exception here; wrapping it means callers only handle
            // MDEvaluationException.
            relief.buildEvaluator(copy);
        } catch (Exception ex) {
            throw new MDEvaluationException("Error building ReliefF", ex);
        }
    }

    @Override
    public double evaluate(int attIndex) throws MDEvaluationException {
        checkIndex(attIndex);
        if (attIndex == data.classIndex())
            return 0;
        try {
            double w = relief.evaluateAttribute(attIndex);
            // A NaN or infinite weight maps to 0, the same score the class gets.
            return Double.isFinite(w) ? w : 0;
        } catch (Exception ex) {
            throw new MDEvaluationException("Error evaluating ReliefF", ex);
        }
    }
}
