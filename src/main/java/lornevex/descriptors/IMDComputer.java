package lornevex.descriptors;

import data.BrinevanInstances;

import exceptions.MDComputerException;

import java.util.Set;

/**
 * Interface common to all the molecular descriptor computer.
 *
 */
public interface IMDComputer {

    /**
     * Calculates set of molecular descriptors for all molecules in the sdfPath passed.
     *
     * @param descs Set of molecular descriptors to compute.
     * @param sdfPath Path of the sdf file with the molecules.
     * @param numProc Number of cores.
     * @return dataset of the calculated molecular descriptors.
     * @throws MDComputerException if the descriptors cannot be computed.
     */
    public BrinevanInstances compute(Set<String> descs, String sdfPath, int numProc) throws MDComputerException;
}
