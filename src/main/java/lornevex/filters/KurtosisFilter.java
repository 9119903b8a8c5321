package lornevex.filters;

import data.BrinevanInstances;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Drops the MDs whose excess kurtosis (of the finite values) is above a threshold.
 */
public class KurtosisFilter extends AMDFilter {

    //Highest excess kurtosis kept
    private final double threshold;

    /**
     * @param threshold Highest excess kurtosis kept
     */
    public KurtosisFilter(double threshold) {
        this.threshold = threshold;
    }

    @Override
    protected Set<Integer> toDrop(BrinevanInstances data, double[] target) {
        Set<Integer> drop = new LinkedHashSet<>();
        for (int att : mdPositions(data)) {
            double[] values = finite(data.attributeToDoubleArray(att));
            double mean = Arrays.stream(values).average().orElse(0);
            double m2 = Arrays.stream(values).map(v -> Math.pow(v - mean, 2)).average().orElse(0);
            double m4 = Arrays.stream(values).map(v -> Math.pow(v - mean, 4)).average().orElse(0);
            // A constant MD gives NaN, which is never above the threshold.
            if (m4 / (m2 * m2) - 3 > threshold) {
                drop.add(att);
            }
        }
        return drop;
    }
}
