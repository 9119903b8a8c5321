/*
 * Starts the program by configuring Log4j, then builds a GAConf, adjusts each of its family
 * configurations and runs a MultiCoreGA over an SDF input file, writing results to a CSV path with
 * one worker per available processor.
 */
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;

import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.search.geneticalgorithm.MultiCoreGA;

public class App {

    private static final String SDF_FILE_NAME = "in/classSdf.sdf";
    private static final String OUT_FILE_NAME = "salida/salida.csv";
    private static final String ACT = "activity";
    static final Logger LOGGER;

    static {
        try {
            // Log4j is configured from log4j2.xml in the working directory before LOGGER is
            // created, so the logger uses that setup; a missing or unreadable file ends the
            // process with status -1.
            final ConfigurationSource source = new ConfigurationSource(new FileInputStream("log4j2.xml"));
            Configurator.initialize(null, source);
        } catch (IOException e) {
            System.err.println("Error while initializing log4j from file: log4j2.xml");
            e.printStackTrace();
            System.exit(-1);
        }
        LOGGER = LogManager.getLogger(App.class);
    }

    public static void main( String[] args ) {
        try {
            GAConf conf = new GAConf();
            conf.getFamConf().forEach(gaGeneMDPobConfig -> {
                gaGeneMDPobConfig.setNumDesc(6);
                gaGeneMDPobConfig.getSelConf().setCant(2);
            });
            conf.setCoop(true);
            conf.setNumIter(10);
            MultiCoreGA multiCoreGA = new MultiCoreGA(conf, OUT_FILE_NAME, ACT, SDF_FILE_NAME, Runtime.getRuntime().availableProcessors());
            multiCoreGA.compute();
        } catch (Exception ex) {
            // Any failure during setup or the run is only logged, so main still returns normally.
            LOGGER.error(ex.getMessage(), ex);
        }
    }
}
