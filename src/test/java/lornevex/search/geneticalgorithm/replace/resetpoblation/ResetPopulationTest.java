/*
 * Checks when a population reset fires: on iterations that are positive multiples of the interval,
 * never on iteration 0, and never when the interval is 0.
 */
package lornevex.search.geneticalgorithm.replace.resetpoblation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import lornevex.configuration.lornevex.geneticalgorithm.operators.GAReplacePoblationConf;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ResetPopulationTest {

    @ParameterizedTest
    @CsvSource({"3, 0, false", "3, 2, false", "3, 3, true", "3, 4, false", "3, 6, true", "0, 3, false"})
    void resetsAtPositiveMultiplesOnly(int every, int iter, boolean reset) {
        assertEquals(reset, new ResetPopulation(new GAReplacePoblationConf(every), iter).resetPopulation());
    }
}
