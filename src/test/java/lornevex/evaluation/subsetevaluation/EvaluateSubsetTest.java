/*
 * Runs the best-subset search for every LorneVexType on a 20-row set with the class y in the
 * middle, a column close to it and a noise column. The result must put the class first, keep the
 * close column with its stored score and drop the noise. It must also get a positive subset merit,
 * while the input set keeps all three columns.
 */
package lornevex.evaluation.subsetevaluation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import data.BrinevanInstances;

import java.util.ArrayList;
import java.util.List;

import lornevex.configuration.evaluation.subsetevaluation.SubsetEvaluationConfig;
import lornevex.configuration.evaluation.subsetevaluation.lornevex.LorneVexConf;
import lornevex.configuration.evaluation.subsetevaluation.lornevex.LorneVexType;
import lornevex.configuration.evaluation.subsetevaluation.subsetfitness.SubsetFitnessConf;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import weka.core.Attribute;
import weka.core.DenseInstance;

class EvaluateSubsetTest {

    @ParameterizedTest
    @EnumSource(LorneVexType.class)
    void bestSubsetGivesClassFirstAndPositiveMerit(LorneVexType search) throws Exception {
        ArrayList<Attribute> atts = new ArrayList<>();
        for (String name : List.of("noise", "y", "good")) {
            atts.add(new Attribute(name));
        }
        BrinevanInstances data = new BrinevanInstances("d", atts, 20);
        for (int i = 0; i < 20; i++) {
            // noise cycles 0, 2, 4, 1, 3; y = i; good adds 0, 0.5 or 1 to i, so row 5 gives 6.
            data.add(new DenseInstance(1, new double[]{(i * 7) % 5, i, i + (i % 3) * 0.5}));
        }
        data.setClassIndex(1);
        // Gives column 2 (good) a stored score of 0.7, which must follow it into the result at its
        // new index.
        data.setEva4DescPos(2, 0.7);

        BrinevanInstances best = new EvaluateSubset(new SubsetEvaluationConfig(new LorneVexConf(search), new SubsetFitnessConf())).bestSubset(data);

        assertEquals("y", best.attribute(0).name());
        assertEquals(0, best.classIndex());
        assertNotNull(best.attribute("good"));
        assertNull(best.attribute("noise"));
        assertEquals(0.7, best.getEva4Desc(best.attribute("good").index()));
        assertTrue(best.getEvaSub() > 0);
        // The input still has all three columns, so bestSubset builds a new set instead of cutting
        // this one.
        assertEquals(3, data.numAttributes());
    }
}
