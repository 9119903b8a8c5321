/*
 * Drives one genetic-algorithm population of descriptor headings through its steps, using
 * hand-made columns so each outcome is fixed. Each test builds a population whose best subset
 * starts as a one-column target y = 0..11 scored by correlation, then merges descriptor columns
 * for generated headings. The tests check generation up to the size limit, replacement by
 * evaluated children, the incest rule in crossover, and filtering of children against the target.
 */
package lornevex.search.geneticalgorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import data.BrinevanInstances;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntToDoubleFunction;

import lornevex.configuration.descriptors.AMDHead;
import lornevex.configuration.evaluation.mdevaluation.MDEvaluationConf;
import lornevex.configuration.evaluation.mdevaluation.MDEvaluationType;
import lornevex.configuration.filters.FilterConfig;
import lornevex.configuration.filters.FilterType;
import lornevex.configuration.lornevex.geneticalgorithm.GAGeneMDPobConfig;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GACrossoverConf;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GACrossoverType;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GAMDReplaceConfig;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GAMDReplaceType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import org.junit.jupiter.params.provider.ValueSource;

import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instances;

class GAGeneMDPobTest {

    private static final int ROWS = 12;
    /**
     * Equal to the target, so its correlation with the class is 1.
     */
    private static final IntToDoubleFunction PERFECT = i -> i;
    /**
     * Constant, so it carries no correlation with the class.
     */
    private static final IntToDoubleFunction FLAT = i -> 3;

    /** Target 0..ROWS-1 as class 0, or the MDs heads (column k from cols[k]) without class. */
    private static BrinevanInstances data(List<String> heads, IntToDoubleFunction... cols) {
        ArrayList<Attribute> atts = new ArrayList<>();
        heads.forEach(h -> atts.add(new Attribute(h)));
        BrinevanInstances d = new BrinevanInstances("d", atts, ROWS);
        for (int i = 0; i < ROWS; i++) {
            double[] row = new double[cols.length];
            for (int k = 0; k < cols.length; k++) {
                row[k] = cols[k].applyAsDouble(i);
            }
            d.add(new DenseInstance(1, row));
        }
        return d;
    }

    /** MD quality |r| with the class falling with k. */
    private static IntToDoubleFunction noisy(int k) {
        // Adds 2(4 - k) on even rows and subtracts it on odd ones: noisy(4) is the target itself,
        // while noisy(0) gives row 1 → -7 and row 2 → 10.
        return i -> i + (4 - k) * (i % 2 == 0 ? 2 : -2);
    }

    private static GAGeneMDPob pop(int numDesc) {
        GAGeneMDPobConfig conf = new GAGeneMDPobConfig();
        conf.setNumDesc(numDesc);
        conf.setAttConf(new MDEvaluationConf(MDEvaluationType.CORRELATION, new String[0]));
        GAGeneMDPob pop = new GAGeneMDPob(conf);
        BrinevanInstances target = data(List.of("y"), PERFECT);
        target.setClassIndex(0);
        // Starts the best subset from the target so later merges have a class to be scored
        // against.
        pop.resetBestSubset(target);
        return pop;
    }

    private static List<String> names(Instances d) {
        List<String> names = new ArrayList<>();
        d.enumerateAttributes().asIterator().forEachRemaining(a -> names.add(a.name()));
        return names;
    }

    @Test
    void generateHeadingsFillsPopulationToNumDesc() throws Exception {
        GAGeneMDPob pop = pop(6);
        // populationSize counts the class column, so 6 - 1 + 1 = 6 headings are asked for.
        Set<String> heads = pop.generateHeadings(pop.getNumDesc() - pop.populationSize() + 1);
        assertEquals(6, heads.size());
        pop.mergeSubset(data(new ArrayList<>(heads), noisy(0), noisy(1), noisy(2), noisy(3), noisy(4), noisy(5)));
        assertEquals(pop.getNumDesc() + 1, pop.populationSize());
        // After the merge, 6 - 7 + 1 = 0, so nothing more is generated.
        assertTrue(pop.generateHeadings(pop.getNumDesc() - pop.populationSize() + 1).isEmpty());
    }

    @ParameterizedTest
    @EnumSource(GAMDReplaceType.class)
    void makeReplaceKeepsNumDesc(GAMDReplaceType type) throws Exception {
        GAGeneMDPob pop = pop(4);
        pop.getConf().setReplaceSubConf(new GAMDReplaceConfig(type));
        List<String> heads = new ArrayList<>(pop.generateHeadings(4));
        pop.mergeSubset(data(heads, noisy(0), noisy(1), noisy(2), noisy(3)));
        // Scores the incumbents before two children are bred from them.
        pop.evaluateMd(null);
        pop.geneticsOperators(2);
        List<String> kids = new ArrayList<>(pop.getChildrenAsString());
        // The first child gets the perfect column and the second the flat one, so only the first
        // can win a place.
        pop.makeReplace(data(kids, PERFECT, FLAT));
        // enumerateAttributes skips the class, so these are the descriptor names only.
        List<String> names = names(pop.getBestSubset());
        assertEquals(4, names.size());
        assertTrue(names.contains(kids.get(0)));
        assertFalse(names.contains(kids.get(1)));
        // WORST drops the worst incumbent; PARENT only ever drops a parent of the better child
        if (type == GAMDReplaceType.WORST) {
            assertFalse(names.contains(heads.get(0)));
        }
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void incestOffRefusesNearIdenticalParents(boolean incest) throws Exception {
        GAGeneMDPob pop = pop(2);
        GAGeneMDPobConfig conf = pop.getConf();
        conf.setIncest(incest);
        conf.setCrossConf(new GACrossoverConf(GACrossoverType.UNIFORM, 1));
        // With mutation off, each child comes from crossover alone.
        conf.getMutConf().setProb(0);
        // Two parents differing in two parameters only, and the two mixes of them
        AMDHead head = conf.getHeadConf();
        String p1 = head.randomHeading();
        Map<String, String> m = head.parseHead2Map();
        // mixA flips orden only, p2 flips orden and prop, and mixB flips prop only, so mixA and
        // mixB are the two mixes of p1 and p2.
        head.setParamValue("orden", m.get("orden").equals("1") ? "2" : "1");
        String mixA = head.toString();
        head.setParamValue("prop", m.get("prop").equals("e") ? "p" : "e");
        String p2 = head.toString();
        head.setParamValue("orden", m.get("orden"));
        String mixB = head.toString();
        pop.mergeSubset(data(List.of(p1, p2), PERFECT, FLAT));
        pop.geneticsOperators(1);
        Set<String> kids = pop.getChildrenAsString();
        assertEquals(1, kids.size());
        // With incest on, the child must be one of the two mixes; with it off, it must not be.
        assertEquals(incest, Set.of(mixA, mixB).containsAll(kids));
    }

    @Test
    void childrenFilteredAgainstPopulationTarget() throws Exception {
        GAGeneMDPob pop = pop(2);
        // The R2 filter with threshold 0.5 replaces any filters in the config.
        pop.getConf().setFiltersConfig(Collections.singletonList(new FilterConfig(FilterType.R2, new String[]{"-t", "0.5"})));
        BrinevanInstances kids = data(List.of("good", "flat"), PERFECT, FLAT);
        // Filtering works in place: PERFECT has r² = 1 with the target and FLAT has no variance,
        // so only good remains.
        pop.applyFilter(kids);
        assertEquals(List.of("good"), names(kids));
    }
}
