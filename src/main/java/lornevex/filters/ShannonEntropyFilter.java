package lornevex.filters;

import data.BrinevanInstances;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Drops the MDs whose normalised Shannon entropy is below a threshold. The finite values are put in
 * equal-width bins (Sturges' rule) and the entropy is divided by its maximum, log of the bins.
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
            if (entropy(finite(data.attributeToDoubleArray(att))) < threshold) {
                drop.add(att);
            }
        }
        return drop;
    }

    /**
     * @param values Finite values of an MD
     * @return Normalised entropy, 0 for a constant MD
     */
    static double entropy(double[] values) {
        int bins = values.length < 2 ? 1 : (int) Math.ceil(Math.log(values.length) / Math.log(2)) + 1;
        double min = Arrays.stream(values).min().orElse(0);
        double max = Arrays.stream(values).max().orElse(0);
        if (bins == 1 || max == min) {
            return 0;
        }
        int[] counts = new int[bins];
        for (double v : values) {
            counts[Math.min(bins - 1, (int) ((v - min) / (max - min) * bins))]++;
        }
        double h = 0;
        for (int c : counts) {
            if (c > 0) {
                double p = (double) c / values.length;
                h -= p * Math.log(p);
            }
        }
        return h / Math.log(bins);
    }
}
