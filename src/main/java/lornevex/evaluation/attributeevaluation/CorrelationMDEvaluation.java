package lornevex.evaluation.attributeevaluation;

import exceptions.MDEvaluationException;

/**
 * MD quality as |Pearson r| with the class. For a nominal class it is, as in Weka's
 * CorrelationAttributeEval, the mean over the class labels, weighted by their frequency, of |r|
 * with the label's 0/1 indicator (for two labels, |r| with the class index).
 */
public class CorrelationMDEvaluation extends AMDEvaluationFunction {

    @Override
    public double evaluate(int attIndex) throws MDEvaluationException {
        checkIndex(attIndex);
        if (attIndex == data.classIndex())
            return 0;
        double[][] xy = finitePairs(attIndex);
        if (xy[0].length == 0)
            return 0;
        if (data.classAttribute().isNumeric())
            return Math.abs(pearson(xy[0], xy[1]));
        double r = 0;
        for (int c = 0; c < data.classAttribute().numValues(); c++) {
            double[] indicator = new double[xy[1].length];
            int count = 0;
            for (int i = 0; i < indicator.length; i++) {
                if (xy[1][i] == c) {
                    indicator[i] = 1;
                    count++;
                }
            }
            r += (double) count / indicator.length * Math.abs(pearson(xy[0], indicator));
        }
        return r;
    }
}
