package brinevan.cardd.qubils.workers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.openscience.cdk.geometry.cip.CIPTool;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.qsar.IDescriptor;

import brinevan.cardd.qubils.descriptors.AlgebraicDescriptorReader;

/** SKELETON: to be written by the descriptors area. */
public class ComputeDescriptorsFromBM {
    protected Object descriptorParallelTask;
    protected final List<List<String>> dataItems = new ArrayList<>();
    protected final List<String> headerItems = new ArrayList<>();
    protected final List<String> moleculesName = new ArrayList<>();
    protected File ouputFile;
    protected final List<Integer> posMoleculesNotRead = new ArrayList<>();

    public ComputeDescriptorsFromBM(int molecules2Read, File[] sdfDatasets, File outputFile, String outputFormat, int numThreads) {
        throw new UnsupportedOperationException("skeleton");
    }

    public ComputeDescriptorsFromBM(int molecules2Read, AlgebraicDescriptorReader reader, List<IDescriptor> descriptors, File[] sdfDatasets, int numThreads) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setDescriptorsCalculated(IDescriptorsCalculated descriptorsCalculated) {
        throw new UnsupportedOperationException("skeleton");
    }

    protected boolean computeDescriptors4Molecule(int pos, List<Integer> molNumbers, List<IAtomContainer> molecules, List<String> titles, List<CIPTool.CIP_CHIRALITY[]> deltas) {
        throw new UnsupportedOperationException("skeleton");
    }

    public List<Integer> compute() {
        throw new UnsupportedOperationException("skeleton");
    }
}
