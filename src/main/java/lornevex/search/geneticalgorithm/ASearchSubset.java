package lornevex.search.geneticalgorithm;

import data.BrinevanInstances;

import exceptions.GAExecutionException;
import exceptions.SDFLoaderException;
import exceptions.BrinevanIOException;

import io.SDFLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Search a subset of molecular descriptors that improve the subset evaluation
 */
public abstract class ASearchSubset {

    //Number of proces to compute in parallel
    protected final int numProc;
    //File path to sdf file
    protected final String sdf;
    //File where results are saved
    protected final String pathOut;
    //name of property predicted saved in targetInstances
    protected final String targetName;
    //Instances that will predict
    protected final BrinevanInstances targetInstances;
    //Logger
    protected static final Logger LOGGER = LogManager.getLogger(ASearchSubset.class);

    /**
     * Constructor
     *
     * @param numProc Number of proccess to compute the molecular descriptors
     * @param outFile Prefix of the files where results are stored
     * @param targetName Name of target property to predict. This property is
     * inside pathToSDFFile
     * @param sdfFile Path to SDF file
     * @throws GAExecutionException Error creating algorithm
     */
    protected ASearchSubset(int numProc, String outFile, String targetName, String sdfFile) throws GAExecutionException {
        this.numProc = numProc;
        // Path of the SDF file, passed to the descriptor computation together with numProc.
        this.sdf = sdfFile;
        this.pathOut = outFile;
        this.targetName = targetName;

        try {
            //read target property;
            this.targetInstances = SDFLoader.getActivity(sdfFile, targetName);
            // The first attribute becomes the class. Every population's best subset is reset from
            // these instances.
            this.targetInstances.setClassIndex(0);
        } catch (SDFLoaderException | BrinevanIOException e) {
            // Loader failures surface as GAExecutionException naming both the property and the
            // file.
            throw new GAExecutionException(String.format("Problems loading %s property from sdf file %s", targetName, sdfFile), e);
        }
    }

    /**
     * @return the sdf
     */
    public String getSdf() {
        return sdf;
    }

    /**
     * @return the activity
     */
    public BrinevanInstances getTargetInstances() {
        return targetInstances;
    }
}
