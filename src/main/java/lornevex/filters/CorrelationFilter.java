package lornevex.filters;

import data.BrinevanInstances;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Drops, in attribute order, each MD whose absolute Pearson correlation with an MD kept before it
 * is above a threshold.
 */
public class CorrelationFilter extends AMDFilter {

    //Highest absolute correlation allowed between kept MDs
    private final double threshold;

    /**
     * @param threshold Highest absolute correlation allowed between kept MDs
     */
    public CorrelationFilter(double threshold) {
        this.threshold = threshold;
    }

    @Override
    protected Set<Integer> toDrop(BrinevanInstances data, double[] target) {
        Set<Integer> drop = new LinkedHashSet<>();
        List<double[]> kept = new LinkedList<>();
        for (int att : mdPositions(data)) {
            double[] values = data.attributeToDoubleArray(att);
            if (kept.stream().anyMatch(k -> Math.abs(pearson(k, values)) > threshold)) {
                drop.add(att);
            } else {
                kept.add(values);
            }
        }
        return drop;
    }
}
