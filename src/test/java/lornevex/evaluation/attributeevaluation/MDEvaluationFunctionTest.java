/*
 * Exercises the descriptor-scoring functions on a small synthetic set whose columns are built to
 * score predictably: a copy of the target, a constant, noise, and columns with missing or infinite
 * values. Tests cover reordering so the best descriptor comes first, finite scores for every
 * evaluation type with a numeric and a nominal class, the properties of the fuzzy QMeasure and the
 * Choquet integral, and option strings that must be rejected with a FuzzyException as cause.
 */
package lornevex.evaluation.attributeevaluation;

import static org.junit.jupiter.api.Assertions.*;

import data.BrinevanInstances;

import exceptions.FuzzyException;
import exceptions.MDEvaluationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.IntStream;

import lornevex.configuration.evaluation.mdevaluation.MDEvaluationConf;
import lornevex.configuration.evaluation.mdevaluation.MDEvaluationType;

import org.junit.jupiter.api.Test;

import weka.core.Attribute;
import weka.core.DenseInstance;

class MDEvaluationFunctionTest {

    /**
     * Options handed to every evaluation type; the weight list after -d holds the same four
     * numbers as G.
     */
    private static final String[] PANE_OPTS = {"-m", "Q", "-i", "CHOQUET", "-mo", "-l/0.5/-d/[0.75,0.75,0.5,0.3]"};

    /**
     * Four densities for the fuzzy measure, one for each index 0 to 3; their sum 2.3 normalises
     * the additive case.
     */
    private static final double[] G = {0.75, 0.75, 0.5, 0.3};

    /** Class y (index 0), then MDs noise, const, copy (= class), bad (NaN and infinite values), gone (all NaN). */
    private static BrinevanInstances data(boolean nominal, long seed) {
        ArrayList<Attribute> atts = new ArrayList<>();
        atts.add(nominal ? new Attribute("y", List.of("a", "b", "c")) : new Attribute("y"));
        for (String name : new String[]{"noise", "const", "copy", "bad", "gone"})
            atts.add(new Attribute(name));
        BrinevanInstances d = new BrinevanInstances("t", atts, 20);
        // A fixed seed makes each data set reproducible; tests pass different seeds to get
        // different sets of the same shape.
        Random r = new Random(seed);
        for (int i = 0; i < 20; i++) {
            double y = nominal ? i % 3 : r.nextDouble() * 10;
            // bad is NaN on rows 0, 5, 10 and 15 and positive infinity on row 3; gone is NaN on
            // every row.
            double bad = i % 5 == 0 ? Double.NaN : i == 3 ? Double.POSITIVE_INFINITY : r.nextGaussian();
            d.add(new DenseInstance(1, new double[]{y, r.nextDouble(), 0.1, y, bad, Double.NaN}));
        }
        d.setClassIndex(0);
        return d;
    }

    @Test
    void reorderPutsBestDescriptorFirstInEverySet() throws Exception {
        List<BrinevanInstances> res = BrinevanInstances.reorder(
                MDEvaluationFactory.getFunction(new MDEvaluationConf()), data(false, 1), List.of(data(false, 2)));
        assertEquals(2, res.size());
        assertEquals("copy", res.get(0).attribute(0).name());
        assertEquals("copy", res.get(1).attribute(0).name());
    }

    @Test
    void everyTypeScoresFiniteAndRanksTargetCopyOverConstant() throws Exception {
        for (boolean nominal : new boolean[]{false, true}) {
            BrinevanInstances d = data(nominal, 3);
            for (MDEvaluationType type : MDEvaluationType.values()) {
                AMDEvaluationFunction f = MDEvaluationFactory.getFunction(new MDEvaluationConf(type, PANE_OPTS));
                f.buildEvaluator(d);
                for (int i = 0; i < d.numAttributes(); i++)
                    assertTrue(Double.isFinite(f.evaluate(i)), type + " " + nominal + " " + i);
                // Index 3 is copy and 2 is const; the Shannon entropy type is left out of this
                // ranking check.
                if (type != MDEvaluationType.SHANNONENTROPY)
                    assertTrue(f.evaluate(3) > f.evaluate(2), type + " " + nominal);
            }
        }
        BrinevanInstances noClass = data(false, 4);
        noClass.setClassIndex(-1);
        // Class index -1 means no class, and building a correlation evaluator must then fail.
        assertThrows(MDEvaluationException.class, () -> new CorrelationMDEvaluation().buildEvaluator(noClass));
    }

    @Test
    void qMeasureIsNormalisedMonotoneAndAdditiveAtLambdaZero() throws Exception {
        // Lambda values below, near and well above zero.
        for (double lambda : new double[]{-0.9, 0.5, 3}) {
            QMeasure mu = new QMeasure(lambda, G);
            assertEquals(0, mu.measure(), 1e-12);
            assertEquals(1, mu.measure(0, 1, 2, 3), 1e-12);
            // Adds each element i to each of the 16 subsets of {0,1,2,3}; the measure may never
            // fall, within 1e-12.
            for (int mask = 0; mask < 16; mask++) {
                int[] set = subset(mask);
                for (int i = 0; i < 4; i++)
                    assertTrue(mu.measure(subset(mask | 1 << i)) >= mu.measure(set) - 1e-12);
            }
        }
        QMeasure additive = new QMeasure(0, G);
        // At lambda 0 each singleton is its density over the sum, 0.75 / 2.3 ≈ 0.326, and disjoint
        // sets add.
        assertEquals(0.75 / 2.3, additive.measure(0), 1e-12);
        assertEquals(additive.measure(0) + additive.measure(2), additive.measure(0, 2), 1e-12);
        // With lambda 0.5 the measure of {0,2} must differ from the sum of its singletons by more
        // than 1e-6.
        assertNotEquals(new QMeasure(0.5, G).measure(0) + new QMeasure(0.5, G).measure(2), new QMeasure(0.5, G).measure(0, 2), 1e-6);
    }

    private static int[] subset(int mask) {
        // Bit i of mask selects element i, so mask 5 (binary 0101) gives {0, 2}.
        return IntStream.range(0, 4).filter(i -> (mask >> i & 1) == 1).toArray();
    }

    @Test
    void choquetIntegralOfEqualValuesIsThatValueAndOfAnIndicatorIsItsMeasure() throws Exception {
        QMeasure mu = new QMeasure(0.5, G);
        // Since the full set has measure 1, equal inputs give back their common value.
        assertEquals(0.4, ChoquetMDEvaluation.integral(new double[]{0.4, 0.4, 0.4, 0.4}, mu), 1e-12);
        // For a 0/1 vector the integral is the measure of the set of ones, here {1,3}.
        assertEquals(mu.measure(1, 3), ChoquetMDEvaluation.integral(new double[]{0, 1, 0, 1}, mu), 1e-12);
    }

    @Test
    void malformedChoquetOptionsRaiseFuzzyException() {
        // In order: lambda -1, three weights for four, weights without brackets, a non-numeric
        // lambda, all-zero weights, a weight above 1, and no -d part.
        String[] badMo = {"-l/-1/-d/[0.75;0.75;0.5;0.3]", "-l/0.5/-d/[0.75;0.75;0.5]", "-l/0.5/-d/0.75;0.75;0.5;0.3",
            "-l/x/-d/[0.75;0.75;0.5;0.3]", "-l/0.5/-d/[0;0;0;0]", "-l/0.5/-d/[1.5;0.75;0.5;0.3]", "-l/0.5"};
        List<String[]> bad = new ArrayList<>();
        for (String mo : badMo)
            bad.add(new String[]{"-m", "Q", "-i", "CHOQUET", "-mo", mo});
        // Then an unknown measure, a Sugeno integral, and no -mo option at all.
        bad.add(new String[]{"-m", "X", "-i", "CHOQUET", "-mo", "-l/0.5/-d/[0.75;0.75;0.5;0.3]"});
        bad.add(new String[]{"-m", "Q", "-i", "SUGENO", "-mo", "-l/0.5/-d/[0.75;0.75;0.5;0.3]"});
        bad.add(new String[]{"-m", "Q", "-i", "CHOQUET"});
        for (String[] o : bad) {
            MDEvaluationException ex = assertThrows(MDEvaluationException.class,
                    () -> MDEvaluationFactory.getFunction(new MDEvaluationConf(MDEvaluationType.CHOQUET, o)), String.join(" ", o));
            // The factory wraps the parse failure, so the cause must be the FuzzyException.
            assertInstanceOf(FuzzyException.class, ex.getCause());
        }
    }
}
