package brinevan.cardd.qubils.workers;

import java.util.List;

import org.openscience.cdk.geometry.cip.CIPTool;
import org.openscience.cdk.interfaces.IAtomContainer;

/** SKELETON: to be written by the descriptors area. */
public class ParallelTask2MoleculeLevel {
    public void setVolatileAttribute(List<String> headerItems, List<List<String>> dataItems, List<Integer> molNumbers, List<IAtomContainer> molecules,
            List<String> titles, List<CIPTool.CIP_CHIRALITY[]> deltas, List<String> descriptors2Compute, List<List<ComputeDescriptorsFromBM>> calculators) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void compute() {
        throw new UnsupportedOperationException("skeleton");
    }
}
