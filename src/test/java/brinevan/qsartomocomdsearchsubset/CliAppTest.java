/*
 * Drives the command-line entry point Main.main with a project file that is a serialised GAConf,
 * capturing stderr around each call. project() builds a small configuration, stderrOf swaps
 * System.err for a buffer during one call, and assertMessage checks that a faulty command prints
 * exactly one line holding the expected text. A correct command must leave the first best-subset
 * file, while the run of faulty commands must leave none.
 */
package brinevan.qsartomocomdsearchsubset;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CliAppTest {

    @TempDir
    Path dir;

    /** A project of 2 iterations and 6 descriptors a family, as the README tells users to write. */
    String project() throws Exception {
        GAConf conf = new GAConf();
        conf.setNumIter(2);
        conf.getFamConf().forEach(f -> {
            f.setNumDesc(6);
            // Every family gets 6 descriptors and a value of 2 through setCant, on top of the two
            // iterations set above.
            f.getSelConf().setCant(2);
        });
        Path p = dir.resolve("proj.qtproj");
        try (ObjectOutputStream oos = new ObjectOutputStream(Files.newOutputStream(p))) {
            oos.writeObject(conf);
        }
        return p.toString();
    }

    /** Runs Main.main and gives what it wrote on stderr. */
    static String stderrOf(String... args) {
        PrintStream err = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The original stream is restored in finally, so an exception from Main.main cannot leave
        // later tests writing into this buffer.
        System.setErr(new PrintStream(buf, true));
        try {
            Main.main(args);
        } finally {
            System.setErr(err);
        }
        return buf.toString();
    }

    @Test
    void runLeavesTheBestSubsetOfTheFirstIteration() throws Exception {
        String out = dir.resolve("run").toString();
        String err = stderrOf("-p", project(), "-s", "in/classSdf.sdf", "-c", out, "-e", "activity");
        // err becomes the failure message, so a missing file shows what Main printed.
        assertTrue(Files.exists(dir.resolve("run_best1.csv")), err);
    }

    @Test
    void eachMistakeGivesOneMessageAndNoRun() throws Exception {
        String p = project(), out = dir.resolve("run").toString();
        assertMessage("Missing option -s", "-p", p, "-c", out, "-e", "activity");
        assertMessage("Cannot read project file", "-p", dir.resolve("none.qtproj").toString(),
                "-s", "in/classSdf.sdf", "-c", out, "-e", "activity");
        assertMessage("nosuch property", "-p", p, "-s", "in/classSdf.sdf", "-c", out, "-e", "nosuch");
        assertMessage("Please provide input arguments");
        // Every call above held a mistake, so not one of them may have written a best-subset file.
        assertFalse(Files.exists(dir.resolve("run_best1.csv")));
    }

    static void assertMessage(String expected, String... args) {
        String err = stderrOf(args).trim();
        assertTrue(err.contains(expected), err);
        // A newline inside the trimmed output means more than one message was printed.
        assertFalse(err.contains("\n"), err);
    }
}
