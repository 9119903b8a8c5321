package lornevex.filters;

import data.BrinevanInstances;

import java.util.LinkedHashSet;
import java.util.Set;

import lornevex.evaluation.attributeevaluation.ShannonEntropyMDEvaluation;

/**
 * Drops the MDs whose normalised Shannon entropy is below a threshold, the entropy the
 * SHANNONENTROPY quality function gives.
 */
public class ShannonEntropyFilter extends AMDFilter {

    //Lowest entropy kept
    private final double threshold;

    /**
     * @param threshold Lowest normalised entropy kept
     */
    public ShannonEntropyFilter(double threshold) {
        this.threshold = threshold;
    }

    @Override
    protected Set<Integer> toDrop(BrinevanInstances data, double[] target) {
        Set<Integer> drop = new LinkedHashSet<>();
        for (int att : mdPositions(data)) {
            if (ShannonEntropyMDEvaluation.normalisedEntropy(finite(data.attributeToDoubleArray(att))) < threshold) {
                drop.add(att);
            }
        }
        return drop;
    }
}
