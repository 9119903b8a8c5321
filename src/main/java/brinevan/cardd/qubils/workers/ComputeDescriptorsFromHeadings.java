/*
 * Computes the descriptors named by a list of header strings for the molecules of a single SDF
 * file. The constructor builds the descriptor calculators ahead of time: for each header it makes
 * one reader, and from it one ComputeDescriptorsFromBM for every molecule slot. For each batch,
 * computeDescriptors4Molecule resets the shared header and data tables, starts each row with a
 * molecule title, and hands everything to a molecule-level parallel task. compute runs the
 * inherited pass and then, if a filter was set, filters the written output file.
 */
package brinevan.cardd.qubils.workers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import nu.xom.ParsingException;

import org.openscience.cdk.geometry.cip.CIPTool;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.qsar.IDescriptor;

import brinevan.cardd.qubils.descriptors.AlgebraicDescriptorFactory;
import brinevan.cardd.qubils.descriptors.AlgebraicDescriptorReader;
import brinevan.cardd.qubils.exceptions.BrinevanException;

public class ComputeDescriptorsFromHeadings extends ComputeDescriptorsFromBM{

	private IDescriptorFilters descriptorsFilter;
	private final ParallelTask2MoleculeLevel moleculeParallelTask;
	private final List<String> descriptors2Compute;
	/**
	 * Outer list is indexed by molecule slot and inner list by header order. For example,
	 * molecules2Read 3 and two headers give 3 inner lists of 2 calculators each.
	 */
	private final List<List<ComputeDescriptorsFromBM>> descriptorCalculators = new ArrayList<>();

	public ComputeDescriptorsFromHeadings(File sdfDataset, IDescriptorsCalculated descriptorsCalculated, int molecules2Read, List<String> descriptors2Compute) throws IOException, ParsingException, BrinevanException{
		// Output file and format are passed as null, and the descriptors-calculated sink is set
		// only after the main constructor has finished.
		this(sdfDataset, null, null, molecules2Read, descriptors2Compute);
		this.setDescriptorsCalculated(descriptorsCalculated);
	}

	public ComputeDescriptorsFromHeadings(File sdfDataset, File outputFile, String outputFormat, int molecules2Read, List<String> descriptors2Compute) throws IOException, ParsingException, BrinevanException{
		super(molecules2Read, new File[] {sdfDataset}, outputFile, outputFormat, 1);
		// The loop runs from 1 to molecules2Read, which gives exactly molecules2Read empty lists
		// at indices 0 to molecules2Read-1. A value of 0 gives none.
		for (int i = 1; i <= molecules2Read; i++)
			descriptorCalculators.add(new ArrayList<>());
		// one calculator per header for every molecule slot
		for (String headerName: descriptors2Compute){
			// The reader is built once per header and shared by the calculators of every slot for
			// that header.
			AlgebraicDescriptorReader adr = new AlgebraicDescriptorReader(headerName);
			for (int i =0; i < molecules2Read; i++){
				// Each slot gets its own list object filled from the factory for this header.
				List<IDescriptor> descriptorsList = new ArrayList<>();
				descriptorsList.addAll(AlgebraicDescriptorFactory.getAlgebraicDescriptors(adr));
				descriptorCalculators.get(i).add(new ComputeDescriptorsFromBM(0, adr, descriptorsList, new File[]{sdfDataset}, 1));
			}
		}
		// The inherited descriptor-level task is dropped, because this class does its work through
		// moleculeParallelTask instead.
		this.descriptorParallelTask = null;
		this.descriptors2Compute = descriptors2Compute;
		this.moleculeParallelTask = new ParallelTask2MoleculeLevel();
	}

	@Override
	protected boolean computeDescriptors4Molecule(int pos, List<Integer> molNumbers, List<IAtomContainer> molecules, List<String> titles, List<CIPTool.CIP_CHIRALITY[]> deltas) {
		// Both tables are cleared per call, so each batch starts with a single "molecules" column
		// and one row per title. moleculesName is not cleared, so it grows across calls.
		dataItems.clear(); headerItems.clear();
		headerItems.add("molecules");
		titles.stream().forEach(title -> {
			moleculesName.add(title);
			List<String> list = new ArrayList<>();
			list.add(title);
			dataItems.add(list);});
		
		// The parallel task receives the shared tables and the per-slot calculators, and the
		// descriptor columns are expected to be appended to them.
		moleculeParallelTask.setVolatileAttribute(headerItems, dataItems, molNumbers, molecules, 
		titles, deltas, 
		descriptors2Compute, 
		descriptorCalculators);
		moleculeParallelTask.compute();
		// Returns true for every batch, whatever the task did.
		return true;
	}

	@Override
	public List<Integer> compute() {
		super.compute();
		// Filtering runs only after the full inherited compute, because it works on the file
		// already written to ouputFile.
		if(descriptorsFilter != null){
			try {
				descriptorsFilter.filter(ouputFile, true, false, false);
			} catch (IOException ex) {
				// An IOException from the filter is only logged. The list of unread molecules is
				// still returned.
				Logger.getLogger(ComputeDescriptorsFromHeadings.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return posMoleculesNotRead;
	}

	public void setDescriptorFilters(IDescriptorFilters descriptorsFilter){
		this.descriptorsFilter = descriptorsFilter;
	}
}
