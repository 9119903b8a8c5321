package lornevex.evaluation.attributeevaluation;

import exceptions.MDEvaluationException;

import weka.core.Instance;

/**
 * MD quality as the Shannon entropy of the MD's finite values in equal-width bins (Sturges' rule),
 * normalised by its largest value: 0 for a constant MD, 1 when the bins are evenly filled.
 */
public class ShannonEntropyMDEvaluation extends AMDEvaluationFunction {

    @Override
    public double evaluate(int attIndex) throws MDEvaluationException {
        checkIndex(attIndex);
        if (attIndex == data.classIndex())
            return 0;
        return normalisedEntropy(data.stream().mapToDouble((Instance row) -> row.value(attIndex))
                .filter(Double::isFinite).toArray());
    }

    /**
     * Normalised Shannon entropy of finite values in equal-width bins (Sturges' rule): 0 for a
     * constant MD or fewer than two values, 1 when the bins are evenly filled.
     *
     * @param values finite values of an MD.
     * @return the entropy divided by its largest value.
     */
    public static double normalisedEntropy(double[] values) {
        int bins = numBins(values.length);
        if (bins < 2)
            return 0;
        return entropy(bin(values, bins), bins) / (Math.log(bins) / Math.log(2));
    }
}
