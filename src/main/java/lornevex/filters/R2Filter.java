package lornevex.filters;

import data.BrinevanInstances;

import exceptions.FilterException;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Drops the MDs whose squared Pearson correlation with the target is below a threshold (a constant
 * MD counts as 0).
 */
public class R2Filter extends AMDFilter {

    //Lowest squared correlation kept
    private final double threshold;

    /**
     * @param threshold Lowest squared correlation kept
     */
    public R2Filter(double threshold) {
        this.threshold = threshold;
    }

    @Override
    protected Set<Integer> toDrop(BrinevanInstances data, double[] target) throws FilterException {
        if (target == null) {
            throw new FilterException("R2 filter needs the target values");
        }
        Set<Integer> drop = new LinkedHashSet<>();
        for (int att : mdPositions(data)) {
            double r = pearson(data.attributeToDoubleArray(att), target);
            if (!(r * r >= threshold)) {
                drop.add(att);
            }
        }
        return drop;
    }
}
