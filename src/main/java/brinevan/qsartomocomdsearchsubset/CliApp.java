package brinevan.qsartomocomdsearchsubset;

import exceptions.GAExecutionException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import lornevex.configuration.lornevex.ExecutionArch;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.search.geneticalgorithm.LaunchExec;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.config.Configurator;

import utils.ParseOptions;

/**
 * Command-line run of the subset search: loads a project file (a Java-serialised GAConf) and runs
 * the genetic algorithm on the molecules of an SDF file, using every available core.
 */
public class CliApp {

    private static final String USAGE = "Usage: -p <project file> -s <SDF file> -c <output prefix> -e <target property> [-d]";

    //value of each option, "" for a last option given without value
    private final Map<String, String> options;

    /**
     * @param args options as flag/value pairs: -p project file, -s SDF file, -c output prefix,
     *             -e target property, and a last -d for debug logging.
     */
    public CliApp(String[] args) {
        this.options = ParseOptions.getOption(args);
    }

    /**
     * Loads the project, prints its configuration and runs the search. A missing option, an
     * unreadable project or a failed search is reported as one message on stderr.
     */
    public void execLunchCli() {
        for (String flag : new String[]{"-p", "-s", "-c", "-e"}) {
            if (options.getOrDefault(flag, "").isEmpty()) {
                System.err.println("Missing option " + flag + ". " + USAGE);
                return;
            }
        }
        if (options.containsKey("-d")) {
            Configurator.setAllLevels(LogManager.ROOT_LOGGER_NAME, Level.DEBUG);
        }
        String project = options.get("-p");
        GAConf conf;
        try (ObjectInputStream ois = new ObjectInputStream(Files.newInputStream(Paths.get(project)))) {
            conf = (GAConf) ois.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            System.err.println("Cannot read project file " + project + " (" + e + ")");
            return;
        }
        System.out.println(conf);
        try {
            LaunchExec.launchExec(ExecutionArch.MULTICORE, conf, options.get("-c"), options.get("-e"), options.get("-s"),
                    Runtime.getRuntime().availableProcessors());
        } catch (GAExecutionException e) {
            // the chain of messages tells what failed, e.g. a target property the SDF file lacks
            StringBuilder message = new StringBuilder(e.getMessage());
            for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
                message.append(": ").append(cause.getMessage() != null ? cause.getMessage() : cause.toString());
            }
            System.err.println(message);
        }
    }
}
