package lornevex.filters;

import data.BrinevanInstances;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import lornevex.configuration.filters.ImputationMissingValuesType;
import lornevex.configuration.filters.ImputationReplaceValue;

/**
 * Treats the MDs with a missing or non-finite value: DELETE drops them, IMPUTATION fills those
 * values with zero, or the mean or median of the MD's finite values (zero when it has none).
 */
public class NanFilter extends AMDFilter {

    //Treatment of the MDs with missing values
    private final ImputationMissingValuesType type;
    //Value filled in by IMPUTATION
    private final ImputationReplaceValue value;

    /**
     * @param type DELETE or IMPUTATION
     * @param value Value filled in by IMPUTATION
     */
    public NanFilter(ImputationMissingValuesType type, ImputationReplaceValue value) {
        this.type = type;
        this.value = value;
    }

    @Override
    protected Set<Integer> toDrop(BrinevanInstances data, double[] target) {
        Set<Integer> drop = new LinkedHashSet<>();
        for (int att : mdPositions(data)) {
            double[] values = data.attributeToDoubleArray(att);
            double[] fin = finite(values);
            if (fin.length == values.length) {
                continue;
            }
            if (type == ImputationMissingValuesType.DELETE) {
                drop.add(att);
            } else {
                double fill = fillValue(fin);
                for (int row = 0; row < values.length; row++) {
                    if (!Double.isFinite(values[row])) {
                        data.instance(row).setValue(att, fill);
                    }
                }
            }
        }
        return drop;
    }

    /**
     * @param fin Finite values of an MD
     * @return The value filled in
     */
    private double fillValue(double[] fin) {
        if (fin.length == 0 || value == ImputationReplaceValue.ZERO) {
            return 0;
        }
        if (value == ImputationReplaceValue.MEAN) {
            return Arrays.stream(fin).average().getAsDouble();
        }
        double[] sorted = fin.clone();
        Arrays.sort(sorted);
        int mid = sorted.length / 2;
        return sorted.length % 2 == 1 ? sorted[mid] : (sorted[mid - 1] + sorted[mid]) / 2;
    }
}
