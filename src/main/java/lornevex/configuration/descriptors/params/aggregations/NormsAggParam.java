package lornevex.configuration.descriptors.params.aggregations;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Norm flags: N1 (Manhattan), N2 (Euclidean) and N3 (Minkowski, p=3). All three are on by default.
 */
public final class NormsAggParam implements Serializable {
    private boolean n1;
    private boolean n2;
    private boolean n3;

    public NormsAggParam() {
        n1 = true;
        n2 = true;
        n3 = true;
    }

    /**
     * The order is N1, N2, N3. All off gives an empty array.
     */
    public String[] getValues() {
        List<String> values = new LinkedList<>();
        if (n1) {
            values.add("N1");
        }
        if (n2) {
            values.add("N2");
        }
        if (n3) {
            values.add("N3");
        }
        return values.toArray(new String[0]);
    }

    public boolean isAllFalse() {
        return !n1 && !n2 && !n3;
    }

    public void setN1(boolean n1) {
        this.n1 = n1;
    }
}
