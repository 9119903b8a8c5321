/*
 * Checks each descriptor filter on a 12-row set with one column built for each case. It checks
 * which columns survive, that the class stays at index 0, and that there is one stored score a
 * column. Further cases check the three imputation values for the missing cell and that bad option
 * strings throw FilterException.
 */
package lornevex.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import data.BrinevanInstances;

import exceptions.FilterException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lornevex.configuration.filters.FilterConfig;
import lornevex.configuration.filters.FilterType;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import weka.core.Attribute;
import weka.core.DenseInstance;

class MDFilterTest {

    private static final String[] NAMES = {"y", "good", "twin", "nan", "flat", "peak", "noise"};

    /** Class y (missing at row 0) then one MD a column. */
    private static BrinevanInstances data() {
        ArrayList<Attribute> atts = new ArrayList<>();
        Arrays.stream(NAMES).forEach(n -> atts.add(new Attribute(n)));
        BrinevanInstances d = new BrinevanInstances("d", atts, 12);
        for (int i = 0; i < 12; i++) {
            // Columns: y = i but missing at row 0; good = 2i+1; twin = good plus 0.1 on odd rows;
            // nan = i*i but missing at row 5; flat = 7; peak = i % 3 except 100 at row 11; noise
            // alternates 1 and -1.
            d.add(new DenseInstance(1, new double[]{i == 0 ? Double.NaN : i, 2 * i + 1, 2 * i + 1 + (i % 2) * 0.1,
                i == 5 ? Double.NaN : i * i, 7, i == 11 ? 100 : i % 3, i % 2 == 0 ? 1 : -1}));
        }
        d.setClassIndex(0);
        return d;
    }

    private static BrinevanInstances apply(FilterType type, String options) throws FilterException {
        BrinevanInstances d = data();
        // Options are split on spaces; the filter works in place on d and is given the class
        // values, NaN for row 0.
        MDFilterFactory.getFilter(new FilterConfig(type, options.split(" "))).apply(d, d.attributeToDoubleArray(0));
        return d;
    }

    @ParameterizedTest
    @CsvSource({
        "NAN, -t DELETE, y good twin flat peak noise",
        "SE, -t 0.1, y good twin nan peak noise",
        "R2, -t 0.5, y good twin nan",
        "CORR, -t 0.9, y good flat peak noise",
        "KUR, -t 1, y good twin nan flat noise"})
    void filterDropsWhatItShouldNeverTheClass(FilterType type, String options, String kept) throws Exception {
        BrinevanInstances d = apply(type, options);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < d.numAttributes(); i++) {
            names.add(d.attribute(i).name());
        }
        assertEquals(Arrays.asList(kept.split(" ")), names);
        assertEquals(0, d.classIndex());
        assertEquals(d.numAttributes(), d.getEva4Desc().length);
    }

    @ParameterizedTest
    @CsvSource({"ZERO, 0", "MEAN, 43.7272727272727", "MEDIAN, 36"})
    void imputationFillsMissingValuesButNotTheClass(String value, double filled) throws Exception {
        BrinevanInstances d = apply(FilterType.NAN, "-t IMPUTATION -v " + value);
        assertEquals(NAMES.length, d.numAttributes());
        assertEquals(filled, d.instance(5).value(3), 1e-9);
        // Row 0's missing class is left missing.
        assertTrue(d.instance(0).isMissing(0));
    }

    @ParameterizedTest
    @CsvSource({"SE, -t", "NAN, -t KEEP", "KUR, -t high"})
    void wrongOptionsThrow(FilterType type, String options) {
        assertThrows(FilterException.class, () -> apply(type, options));
    }
}
