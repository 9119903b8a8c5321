package lornevex.filters;

import data.BrinevanInstances;

import exceptions.FilterException;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.IntStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Filter of molecular descriptors (MDs): drops, or fills, MDs of a dataset in place. The class
 * attribute, when the dataset has one, is never dropped.
 */
public abstract class AMDFilter {

    //Logger
    protected static final Logger LOGGER = LogManager.getLogger(AMDFilter.class);

    /**
     * Applies the filter to data, in place.
     *
     * @param data MDs to filter; its class, when set, is left alone
     * @param target Values of the target property, one a row of data
     * @throws FilterException Error applying the filter
     */
    public void apply(BrinevanInstances data, double[] target) throws FilterException {
        Set<Integer> drop = toDrop(data, target);
        if (!drop.isEmpty()) {
            try {
                data.deleteAttributesByPos(drop, false);
            } catch (Exception e) {
                throw new FilterException("Error deleting filtered molecular descriptors", e);
            }
        }
        LOGGER.debug("{} dropped {} molecular descriptors", getClass().getSimpleName(), drop.size());
    }

    /**
     * @param data MDs to filter
     * @param target Values of the target property, one a row of data
     * @return Positions of the MDs to drop, never the class
     * @throws FilterException Error applying the filter
     */
    protected abstract Set<Integer> toDrop(BrinevanInstances data, double[] target) throws FilterException;

    /**
     * @param data Dataset
     * @return Positions of the MDs of data, the class left out
     */
    protected static int[] mdPositions(BrinevanInstances data) {
        return IntStream.range(0, data.numAttributes()).filter(i -> i != data.classIndex()).toArray();
    }

    /**
     * @param values Values
     * @return The finite values, in order
     */
    protected static double[] finite(double[] values) {
        return Arrays.stream(values).filter(Double::isFinite).toArray();
    }

    /**
     * Pearson correlation over the rows where both values are finite.
     *
     * @param x First values
     * @param y Second values
     * @return Correlation, NaN when either side is constant
     */
    protected static double pearson(double[] x, double[] y) {
        int[] rows = IntStream.range(0, x.length).filter(i -> Double.isFinite(x[i]) && Double.isFinite(y[i])).toArray();
        double mx = Arrays.stream(rows).mapToDouble(i -> x[i]).average().orElse(Double.NaN);
        double my = Arrays.stream(rows).mapToDouble(i -> y[i]).average().orElse(Double.NaN);
        double sxy = 0;
        double sxx = 0;
        double syy = 0;
        for (int i : rows) {
            sxy += (x[i] - mx) * (y[i] - my);
            sxx += (x[i] - mx) * (x[i] - mx);
            syy += (y[i] - my) * (y[i] - my);
        }
        return sxy / Math.sqrt(sxx * syy);
    }
}
