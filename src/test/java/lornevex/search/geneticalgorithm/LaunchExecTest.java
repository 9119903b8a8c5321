/*
 * Runs the whole genetic search end to end on the sample SDF and checks the CSV files it writes.
 * The complete subset must hold six headings of each of the three families after the activity
 * column, and the best subset must be drawn from it. Runs cover serial and multicore execution,
 * numeric and labelled activity, and added filters. They also cover children sent back to their
 * own population and stopping when the thread is interrupted.
 */
package lornevex.search.geneticalgorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lornevex.configuration.filters.FilterConfig;
import lornevex.configuration.filters.FilterType;
import lornevex.configuration.lornevex.ExecutionArch;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class LaunchExecTest {

    private static final String SDF = "in/classSdf.sdf";

    /**
     * JUnit gives each test a fresh directory, so one run's output files never meet another's.
     */
    @TempDir
    Path dir;

    /** App's settings: 3 families of 6 MDs, 2 selected per generation, cooperation on. */
    private static GAConf conf(int iters) {
        GAConf conf = new GAConf();
        // Every family gets six descriptors, two of them selected each generation.
        conf.getFamConf().forEach(fam -> {
            fam.setNumDesc(6);
            fam.getSelConf().setCant(2);
        });
        conf.setCoop(true);
        conf.setNumIter(iters);
        return conf;
    }

    /** The SDF with activity turned into labels. */
    private Path nominalSdf() throws Exception {
        List<String> lines = Files.readAllLines(Path.of(SDF));
        // The value line follows its "> <activity>" tag, so the loop starts at 1 to look one line
        // back; values above -1.8 become active.
        for (int i = 1; i < lines.size(); i++) {
            if (lines.get(i - 1).startsWith("> <activity>")) {
                lines.set(i, Double.parseDouble(lines.get(i)) > -1.8 ? "active" : "inactive");
            }
        }
        return Files.write(dir.resolve("nominal.sdf"), lines);
    }

    private List<String> header(String file) throws Exception {
        List<String> lines = Files.readAllLines(dir.resolve(file));
        // The header plus 22 molecule rows.
        assertEquals(23, lines.size(), "a row a molecule");
        // Quotes are stripped from each header cell before comparing.
        return Arrays.stream(lines.get(0).split(",")).map(s -> s.replace("'", "")).collect(Collectors.toList());
    }

    private void run(ExecutionArch arch, GAConf conf, String sdf) throws Exception {
        // Outputs go to files named from the out prefix in the temp directory; out_complete1.csv
        // and out_best1.csv are read here.
        LaunchExec.launchExec(arch, conf, dir.resolve("out").toString(), "activity", sdf, 2);
        List<String> complete = header("out_complete1.csv");
        assertEquals("activity", complete.get(0));
        // algebraic forms of the linear, bilinear and quadratic families
        for (String form : new String[]{"F", "B", "Q"}) {
            // The form sits in field 1 or 2 of a heading, as in N1_F_... or AC[2]_N1_Q_..., so
            // both fields are searched and each form must count exactly six.
            assertEquals(6, complete.stream().skip(1).filter(h -> Arrays.asList(h.split("_")).subList(1, 3).contains(form)).count(), form);
        }
        List<String> best = header("out_best1.csv");
        assertEquals("activity", best.get(0));
        assertTrue(complete.containsAll(best));
    }

    @ParameterizedTest
    @CsvSource({"SERIAL, false", "SERIAL, true", "MULTICORE, false", "MULTICORE, true"})
    void launchExecWritesBestAndCompleteSubsets(ExecutionArch arch, boolean nominal) throws Exception {
        run(arch, conf(3), nominal ? nominalSdf().toString() : SDF);
    }

    @Test
    void runsWithMainFilters() throws Exception {
        GAConf conf = conf(2);
        conf.getFamConf().forEach(fam -> {
            fam.getFiltersConfig().clear();
            // Each family's filters are replaced by NaN deletion followed by SE with threshold
            // 0.1.
            fam.getFiltersConfig().add(new FilterConfig(FilterType.NAN, new String[]{"-t", "DELETE"}));
            fam.getFiltersConfig().add(new FilterConfig(FilterType.SE, new String[]{"-t", "0.1"}));
        });
        run(ExecutionArch.MULTICORE, conf, SDF);
    }

    @Test
    void childrenOfALaterPassGoBackToTheirPopulation() throws Exception {
        SerialGA ga = new SerialGA(conf(1), dir.resolve("out").toString(), "activity", SDF, 1);
        ga.generatePopulation();
        // Only population 2 gets children, so only key 2 may come back.
        ga.populations.get(2).geneticsOperators(2);
        assertEquals(Set.of(2), ga.getChildrenAndCompute(Set.of(2)).keySet());
    }

    @Test
    void interruptedComputeStopsBeforeNextIteration() throws Exception {
        SerialGA ga = new SerialGA(conf(3), dir.resolve("out").toString(), "activity", SDF, 1);
        // With the flag set before compute, no iteration completes and no best subset is set.
        Thread.currentThread().interrupt();
        try {
            ga.compute();
        } finally {
            // Clears the flag so it does not leak into later tests on this thread.
            Thread.interrupted();
        }
        assertNull(ga.getBestSubset());
    }
}
