package lornevex.evaluation.attributeevaluation;

import data.BrinevanInstances;

import exceptions.MDEvaluationException;

import java.util.Arrays;

import weka.core.Instance;

/**
 * Quality function of molecular descriptors (MDs): scores every attribute of a dataset whose class
 * (the target) is set. {@link #buildEvaluator(BrinevanInstances)} is called once on the data, then
 * {@link #evaluate(int)} once per attribute index, the class included (it scores 0). Values are
 * always finite: missing, NaN or infinite MD values are left out, and a constant MD scores 0.
 */
public abstract class AMDEvaluationFunction {

    /** Dataset of the last build */
    protected BrinevanInstances data;

    /**
     * Prepares the function for the attributes of data; this keeps data after checking that its
     * class is set.
     *
     * @param data MDs with the class (target) set.
     * @throws MDEvaluationException when the class is not set or the function cannot be built.
     */
    public void buildEvaluator(BrinevanInstances data) throws MDEvaluationException {
        if (data == null || data.classIndex() < 0)
            throw new MDEvaluationException("The class attribute of the data must be set");
        this.data = data;
    }

    /**
     * @param attIndex attribute index in the data of the last build.
     * @return finite quality of the attribute, higher is better; 0 for the class.
     * @throws MDEvaluationException when the function was not built or the index is out of range.
     */
    public abstract double evaluate(int attIndex) throws MDEvaluationException;

    /**
     * Checks that the function was built and attIndex names an attribute of its data.
     */
    protected void checkIndex(int attIndex) throws MDEvaluationException {
        if (data == null)
            throw new MDEvaluationException("MD quality function used before being built");
        if (attIndex < 0 || attIndex >= data.numAttributes())
            throw new MDEvaluationException(String.format("Attribute index %d out of range", attIndex));
    }

    /**
     * Rows whose attribute value is finite and whose class is known: {values of attIndex, class values}.
     */
    protected double[][] finitePairs(int attIndex) {
        double[][] pairs = new double[2][data.numInstances()];
        int n = 0;
        for (Instance row : data) {
            double x = row.value(attIndex);
            double y = row.classValue();
            if (Double.isFinite(x) && Double.isFinite(y)) {
                pairs[0][n] = x;
                pairs[1][n++] = y;
            }
        }
        return new double[][]{Arrays.copyOf(pairs[0], n), Arrays.copyOf(pairs[1], n)};
    }

    /**
     * Number of equal-width bins for n values (Sturges' rule).
     */
    protected static int numBins(int n) {
        return n < 2 ? 1 : (int) Math.ceil(Math.log(n) / Math.log(2)) + 1;
    }

    /**
     * Bin of each value among bins equal-width bins spanning the values; all in bin 0 when constant.
     */
    protected static int[] bin(double[] values, int bins) {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (double v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        int[] idx = new int[values.length];
        if (max > min) {
            for (int i = 0; i < values.length; i++)
                idx[i] = Math.min(bins - 1, (int) ((values[i] - min) / (max - min) * bins));
        }
        return idx;
    }

    /**
     * Shannon entropy (bits) of the bin indexes, bins in [0, bins).
     */
    protected static double entropy(int[] idx, int bins) {
        int[] counts = new int[bins];
        for (int i : idx)
            counts[i]++;
        double h = 0;
        for (int c : counts) {
            if (c > 0) {
                double p = (double) c / idx.length;
                h -= p * Math.log(p) / Math.log(2);
            }
        }
        return h;
    }

    /**
     * Pearson correlation of x and y, 0 when either is constant.
     */
    protected static double pearson(double[] x, double[] y) {
        if (isConstant(x) || isConstant(y))
            return 0;
        int n = x.length;
        double mx = 0;
        double my = 0;
        for (int i = 0; i < n; i++) {
            mx += x[i];
            my += y[i];
        }
        mx /= n;
        my /= n;
        double sxy = 0;
        double sxx = 0;
        double syy = 0;
        for (int i = 0; i < n; i++) {
            sxy += (x[i] - mx) * (y[i] - my);
            sxx += (x[i] - mx) * (x[i] - mx);
            syy += (y[i] - my) * (y[i] - my);
        }
        double r = sxy / (Math.sqrt(sxx) * Math.sqrt(syy));
        return Double.isFinite(r) ? r : 0;
    }

    private static boolean isConstant(double[] v) {
        for (double d : v) {
            if (d != v[0])
                return false;
        }
        return true;
    }
}
