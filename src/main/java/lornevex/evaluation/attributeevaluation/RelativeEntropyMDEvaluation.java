package lornevex.evaluation.attributeevaluation;

import exceptions.MDEvaluationException;

/**
 * MD quality as the mutual information (bits), that is the relative entropy of the joint
 * distribution to the product of the marginals, of the MD and the class, both in equal-width bins
 * (Sturges' rule); a nominal class uses its labels as bins. Rows with a non-finite MD value or a
 * missing class are left out.
 */
public class RelativeEntropyMDEvaluation extends AMDEvaluationFunction {

    @Override
    public double evaluate(int attIndex) throws MDEvaluationException {
        checkIndex(attIndex);
        if (attIndex == data.classIndex())
            return 0;
        double[][] xy = finitePairs(attIndex);
        int n = xy[0].length;
        if (n == 0)
            return 0;
        int xBins = numBins(n);
        int[] x = bin(xy[0], xBins);
        int yBins;
        int[] y;
        if (data.classAttribute().isNominal()) {
            yBins = data.classAttribute().numValues();
            y = new int[n];
            for (int i = 0; i < n; i++)
                y[i] = (int) xy[1][i];
        } else {
            yBins = xBins;
            y = bin(xy[1], yBins);
        }
        int[] joint = new int[n];
        for (int i = 0; i < n; i++)
            joint[i] = x[i] * yBins + y[i];
        return Math.max(0, entropy(x, xBins) + entropy(y, yBins) - entropy(joint, xBins * yBins));
    }
}
