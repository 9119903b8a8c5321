package brinevan.cardd.qubils.workers;

/*
 * STAND-IN for brinevan.cardd.qubils.workers.ParallelTask2MoleculeLevel of the
 * brinevan.cardd.qubils descriptor library, which no package registry serves (see the README).
 * For a batch it appends the headings to the header and, for each molecule of the batch in
 * parallel (molecule i uses the calculators of slot i), each heading's value to the molecule's
 * row, in heading order. What a heading's value is: see AlgebraicDescriptorFactory. The
 * chirality arrays are not used.
 */

import java.util.List;
import java.util.stream.IntStream;

import org.openscience.cdk.geometry.cip.CIPTool;
import org.openscience.cdk.interfaces.IAtomContainer;

/**
 * Computes the headings for each molecule of a batch, one molecule a task.
 */
public class ParallelTask2MoleculeLevel {

    private List<String> headerItems;
    private List<List<String>> dataItems;
    private List<IAtomContainer> molecules;
    private List<String> descriptors2Compute;
    private List<List<ComputeDescriptorsFromBM>> calculators;

    /**
     * Sets the batch to compute.
     *
     * @param headerItems         header, the headings are appended to it.
     * @param dataItems           one row a molecule of the batch, the values are appended to it.
     * @param molNumbers          positions of the molecules.
     * @param molecules           the molecules.
     * @param titles              their titles.
     * @param deltas              their atoms' chirality (not used).
     * @param descriptors2Compute headings, in order.
     * @param calculators         for each slot of the batch, one calculator a heading.
     */
    public void setVolatileAttribute(List<String> headerItems, List<List<String>> dataItems, List<Integer> molNumbers, List<IAtomContainer> molecules,
            List<String> titles, List<CIPTool.CIP_CHIRALITY[]> deltas, List<String> descriptors2Compute, List<List<ComputeDescriptorsFromBM>> calculators) {
        this.headerItems = headerItems;
        this.dataItems = dataItems;
        this.molecules = molecules;
        this.descriptors2Compute = descriptors2Compute;
        this.calculators = calculators;
    }

    /**
     * Computes the batch set last.
     */
    public void compute() {
        headerItems.addAll(descriptors2Compute);
        IntStream.range(0, molecules.size()).parallel().forEach(i -> {
            for (ComputeDescriptorsFromBM calculator : calculators.get(i)) {
                dataItems.get(i).addAll(calculator.computeValues(molecules.get(i)));
            }
        });
    }
}
