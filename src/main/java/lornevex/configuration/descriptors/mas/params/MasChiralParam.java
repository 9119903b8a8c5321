/*
 * Turns the nCi and ci flags inherited from AChiralParam into option strings for Mas chiral
 * descriptors: "nCi" alone, or one symmetric Ci pair per step, led by "nCi" when that flag is on.
 */
package lornevex.configuration.descriptors.mas.params;

import lornevex.configuration.descriptors.params.AChiralParam;

public final class MasChiralParam extends AChiralParam {

    public MasChiralParam() {
    }

    public MasChiralParam(boolean nCi, boolean ci) {
        super(nCi, ci);
    }

    public MasChiralParam(MasChiralParam conf) {
        super(conf);
    }

    @Override
    public String[] getValues() {
        int pos = 0;
        if (this.ci) {
            String[] values;
            // one slot per step in [START, END]; the zero step is skipped and used by "nCi" if enabled
            int cantValues = (int) (((END - START) / STEP) + 1);
            // With START -3, END 3 and STEP 0.25, cantValues is 25, which leaves 24 Ci entries
            // once zero is skipped.
            if (this.nCi) {
                values = new String[cantValues];
                values[pos++] = "nCi";
            } else {
                values = new String[cantValues - 1];
            }
            for (double value = START; value <= END; value += STEP) {
                if (value != 0) {
                    values[pos++] = String.format("Ci(%.2f;%.2f)", value, 0 - value);
                }
            }
            return values;
        } else {
            return new String[]{"nCi"};
        }
    }

}
