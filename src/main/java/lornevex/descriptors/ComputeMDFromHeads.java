package lornevex.descriptors;

import data.BrinevanInstances;

import exceptions.MDComputerException;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import lornevex.configuration.descriptors.AMDHead;
import lornevex.configuration.descriptors.MDType;

/**
 * Class to compute molecular descriptors in a given sdfPath file.
 *
 */
public class ComputeMDFromHeads {

    /** logger. */
    static final Logger LOGGER = LogManager.getLogger(ComputeMDFromHeads.class);

    /**
     * Private constructor, this class only has static methods.
     */
    private ComputeMDFromHeads() {
        // Throws so that even reflective instantiation of this static-only class fails.
        throw new IllegalStateException();
    }

    /**
     * Calculates set of molecular descriptors in the exact order and position in a given sdfPath file.
     *
     * @param type Type of molecular descriptor family.
     * @param heads Set of molecular descriptors to compute.
     * @param sdfFile Path of the sdf file with the molecules.
     * @param numProc Number of cores of the machine to compute the descriptor.
     * @return dataset of the calculated molecular descriptors.
     * @throws exceptions.MDComputerException if the set is empty or the descriptors cannot be computed.
     */
    public static BrinevanInstances calculeHeadingsByStrings(MDType type, Set<String> heads, String sdfFile, int numProc)
            throws MDComputerException {
        // Checked before the factory call, so an empty set fails first even for an unsupported
        // family.
        if (heads.isEmpty()) {
            throw new MDComputerException("Set of molecular descriptors is empty");
        }
        // The timing covers both creating the computer and computing, and is logged only at debug
        // level.
        long startTime = System.currentTimeMillis();
        // For an unsupported family the factory throws MDComputerException, which propagates
        // unchanged.
        IMDComputer des = MDComputerFactory.createDescriptorByType(type);
        BrinevanInstances res = des.compute(heads, sdfFile, numProc);
        LOGGER.debug("Computing {} {} molecular descriptors in {} ms", heads.size(), type, System.currentTimeMillis() - startTime);
        return res;
    }

    /**
     * Calculates set of molecular descriptors in the exact order and position in a given sdfPath file.
     *
     * @param type Type of molecular descriptor family.
     * @param heads Set of molecular descriptors to compute.
     * @param sdfFile Path of the sdf file with the molecules.
     * @param numProc Number of cores of the machine to compute the descriptor.
     * @return data set of the calculated molecular descriptors.
     * @throws exceptions.MDComputerException if the set is empty or the descriptors cannot be computed.
     */
    public static BrinevanInstances calculeHeadingsByHeads(MDType type, Set<AMDHead> heads, String sdfFile, int numProc)
            throws MDComputerException {
        // LinkedHashSet keeps the input set's iteration order. Heads whose toString values are
        // equal collapse into a single entry.
        Set<String> headsS = new LinkedHashSet<>();
        for (AMDHead head : heads) {
            headsS.add(head.toString());
        }
        return calculeHeadingsByStrings(type, headsS, sdfFile, numProc);
    }

}
