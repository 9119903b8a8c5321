package lornevex.evaluation.attributeevaluation;

import exceptions.FuzzyException;

/**
 * Q-measure, a fuzzy measure over criteria 0..n-1 given by densities g_i and λ:
 * μ(A) = (Π_{i∈A}(1+λg_i) − 1) / (Π_{all}(1+λg_i) − 1), and μ(A) = g_A / g_all when λ = 0.
 */
public class QMeasure {

    private final double lambda;

    private final double[] densities;

    /**
     * @param lambda λ, finite and above -1.
     * @param densities g_i, each in [0, 1], not all 0.
     * @throws FuzzyException when λ or the densities are out of range.
     */
    public QMeasure(double lambda, double[] densities) throws FuzzyException {
        if (!(lambda > -1) || Double.isInfinite(lambda))
            throw new FuzzyException("Q-measure lambda must be finite and above -1: " + lambda);
        double sum = 0;
        for (double g : densities) {
            if (!(g >= 0 && g <= 1))
                throw new FuzzyException("Q-measure densities must be in [0,1]: " + g);
            sum += g;
        }
        if (sum == 0)
            throw new FuzzyException("Q-measure densities must not all be 0");
        this.lambda = lambda;
        this.densities = densities.clone();
    }

    /**
     * @param criteria distinct criteria indexes, the set A.
     * @return μ(A), from 0 (no criteria) to 1 (all criteria).
     */
    public double measure(int... criteria) {
        int[] all = new int[densities.length];
        for (int i = 0; i < all.length; i++)
            all[i] = i;
        return raw(criteria) / raw(all);
    }

    // Π(1+λg_i) − 1 over the set, computed in logs so a small λ stays exact; Σg_i when λ = 0
    private double raw(int[] criteria) {
        double s = 0;
        for (int i : criteria)
            s += lambda == 0 ? densities[i] : Math.log1p(lambda * densities[i]);
        return lambda == 0 ? s : Math.expm1(s);
    }
}
