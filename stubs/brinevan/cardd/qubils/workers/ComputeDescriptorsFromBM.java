package brinevan.cardd.qubils.workers;

/*
 * STAND-IN for brinevan.cardd.qubils.workers.ComputeDescriptorsFromBM of the brinevan.cardd.qubils
 * descriptor library, which no package registry serves (see the README). Only what the project's
 * ComputeDescriptorsFromHeadings uses is here. It has two roles:
 *
 *   driver      (first constructor) compute() reads the SDF files molecule by molecule, in file
 *               order, hydrogens made explicit, in batches of molecules2Read; for each batch it
 *               calls computeDescriptors4Molecule, then hands the rows (dataItems, each
 *               [title, value1, ...]) to the IDescriptorsCalculated, or writes them as CSV (a
 *               header line of headerItems first) to the output file when one is given. It
 *               returns the positions (from 0) of the molecules it could not read; those get no row.
 *   calculator  (second constructor) holds the CDK descriptors of one heading, which
 *               ParallelTask2MoleculeLevel runs on one molecule.
 *
 * The chirality arrays handed to computeDescriptors4Molecule are all NONE (chirality is ignored),
 * the output format is always CSV and the thread count is not used (ParallelTask2MoleculeLevel
 * runs the molecules of a batch in parallel). What a heading's value is: see
 * AlgebraicDescriptorFactory.
 */

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openscience.cdk.geometry.cip.CIPTool;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.io.iterator.IteratingSDFReader;
import org.openscience.cdk.qsar.IDescriptor;
import org.openscience.cdk.qsar.IMolecularDescriptor;
import org.openscience.cdk.qsar.result.DoubleResult;
import org.openscience.cdk.qsar.result.IDescriptorResult;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

import brinevan.cardd.qubils.descriptors.AlgebraicDescriptorReader;

/**
 * Computes descriptors for the molecules of SDF files.
 */
public class ComputeDescriptorsFromBM {

    /** logger. */
    private static final Logger LOGGER = LogManager.getLogger(ComputeDescriptorsFromBM.class);

    /** Descriptor-level task of the library; the stand-in has none. */
    protected Object descriptorParallelTask;
    /** Rows of the current batch, each [title, value1, ...]. */
    protected final List<List<String>> dataItems = new ArrayList<>();
    /** Header of the rows: "molecules" then one name a descriptor. */
    protected final List<String> headerItems = new ArrayList<>();
    /** Titles of the molecules computed so far. */
    protected final List<String> moleculesName = new ArrayList<>();
    /** Output CSV file, or null when the rows go to an IDescriptorsCalculated. */
    protected File ouputFile;
    /** Positions of the molecules that could not be read. */
    protected final List<Integer> posMoleculesNotRead = new ArrayList<>();

    private final int molecules2Read;
    private final File[] sdfDatasets;
    private final List<IDescriptor> descriptors;
    private IDescriptorsCalculated descriptorsCalculated;

    /**
     * A driver over SDF files.
     *
     * @param molecules2Read molecules a batch.
     * @param sdfDatasets    SDF files, read in order.
     * @param outputFile     CSV file the rows are written to, or null.
     * @param outputFormat   output format (the stand-in always writes CSV).
     * @param numThreads     threads (not used by the stand-in).
     * @throws IOException if an SDF file cannot be read.
     */
    public ComputeDescriptorsFromBM(int molecules2Read, File[] sdfDatasets, File outputFile, String outputFormat, int numThreads)
            throws IOException {
        for (File sdf : sdfDatasets) {
            if (!sdf.canRead()) {
                throw new FileNotFoundException(String.format("SDF file %s cannot be read", sdf));
            }
        }
        this.molecules2Read = molecules2Read;
        this.sdfDatasets = sdfDatasets;
        this.ouputFile = outputFile;
        this.descriptors = new ArrayList<>();
    }

    /**
     * A calculator of one heading's descriptors.
     *
     * @param molecules2Read molecules a batch (0 for a calculator).
     * @param reader         the heading, read.
     * @param descriptors    CDK molecular descriptors computing it.
     * @param sdfDatasets    SDF files of the computation.
     * @param numThreads     threads (not used by the stand-in).
     */
    public ComputeDescriptorsFromBM(int molecules2Read, AlgebraicDescriptorReader reader, List<IDescriptor> descriptors, File[] sdfDatasets,
            int numThreads) {
        this.molecules2Read = molecules2Read;
        this.sdfDatasets = sdfDatasets;
        this.descriptors = descriptors;
    }

    /**
     * Sets the sink of the rows; with one set, compute() hands every batch to it.
     *
     * @param descriptorsCalculated sink of the rows.
     */
    public void setDescriptorsCalculated(IDescriptorsCalculated descriptorsCalculated) {
        this.descriptorsCalculated = descriptorsCalculated;
    }

    /**
     * Computes one batch: one row a molecule with its title and the values of this object's
     * descriptors. Subclasses override it.
     *
     * @param pos        position of the batch's first molecule.
     * @param molNumbers positions of the batch's molecules.
     * @param molecules  the molecules.
     * @param titles     their titles.
     * @param deltas     their atoms' chirality.
     * @return true when the batch was computed.
     */
    protected boolean computeDescriptors4Molecule(int pos, List<Integer> molNumbers, List<IAtomContainer> molecules, List<String> titles,
            List<CIPTool.CIP_CHIRALITY[]> deltas) {
        dataItems.clear();
        for (int i = 0; i < molecules.size(); i++) {
            List<String> row = new ArrayList<>();
            row.add(titles.get(i));
            row.addAll(computeValues(molecules.get(i)));
            dataItems.add(row);
        }
        return true;
    }

    /**
     * The values of this object's descriptors for a molecule, as text ("NaN" where none).
     *
     * @param molecule molecule.
     * @return one value a descriptor.
     */
    List<String> computeValues(IAtomContainer molecule) {
        List<String> values = new ArrayList<>();
        for (IDescriptor desc : descriptors) {
            IDescriptorResult res = ((IMolecularDescriptor) desc).calculate(molecule).getValue();
            values.add(String.valueOf(res instanceof DoubleResult ? ((DoubleResult) res).doubleValue() : Double.NaN));
        }
        return values;
    }

    /**
     * Reads the SDF files and computes every molecule, batch by batch.
     *
     * @return positions (from 0) of the molecules that could not be read.
     */
    public List<Integer> compute() {
        posMoleculesNotRead.clear();
        int batch = Math.max(1, molecules2Read);
        List<Integer> molNumbers = new ArrayList<>();
        List<IAtomContainer> molecules = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<CIPTool.CIP_CHIRALITY[]> deltas = new ArrayList<>();
        int pos = 0;
        boolean header = true;
        try (Writer out = ouputFile == null ? null : Files.newBufferedWriter(ouputFile.toPath())) {
            for (File sdf : sdfDatasets) {
                try (BufferedReader in = Files.newBufferedReader(sdf.toPath())) {
                    for (String entry = nextEntry(in); entry != null; entry = nextEntry(in), pos++) {
                        IAtomContainer mol = read(entry);
                        if (mol == null) {
                            LOGGER.warn("Molecule {} of {} cannot be read", pos, sdf);
                            posMoleculesNotRead.add(pos);
                            continue;
                        }
                        molNumbers.add(pos);
                        molecules.add(mol);
                        titles.add(mol.getTitle() == null ? String.valueOf(pos) : mol.getTitle());
                        CIPTool.CIP_CHIRALITY[] delta = new CIPTool.CIP_CHIRALITY[mol.getAtomCount()];
                        Arrays.fill(delta, CIPTool.CIP_CHIRALITY.NONE);
                        deltas.add(delta);
                        if (molecules.size() == batch) {
                            header = runBatch(molNumbers, molecules, titles, deltas, out, header);
                        }
                    }
                }
            }
            if (!molecules.isEmpty()) {
                runBatch(molNumbers, molecules, titles, deltas, out, header);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return posMoleculesNotRead;
    }

    /** Computes a batch, delivers its rows and empties the batch; returns whether the header is still due. */
    private boolean runBatch(List<Integer> molNumbers, List<IAtomContainer> molecules, List<String> titles,
            List<CIPTool.CIP_CHIRALITY[]> deltas, Writer out, boolean header) throws IOException {
        computeDescriptors4Molecule(molNumbers.get(0), molNumbers, molecules, titles, deltas);
        if (descriptorsCalculated != null) {
            List<List<String>> rows = new ArrayList<>();
            dataItems.forEach(row -> rows.add(new ArrayList<>(row)));
            descriptorsCalculated.descriptorsCalculated(rows);
        }
        if (out != null) {
            if (header) {
                out.write(String.join(",", headerItems) + System.lineSeparator());
            }
            for (List<String> row : dataItems) {
                out.write(String.join(",", row) + System.lineSeparator());
            }
            header = false;
        }
        molNumbers.clear();
        molecules.clear();
        titles.clear();
        deltas.clear();
        return header;
    }

    /** The next SDF entry (its lines up to "$$$$"), or null at the end of the file. */
    private static String nextEntry(BufferedReader in) throws IOException {
        StringBuilder entry = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            entry.append(line).append('\n');
            if (line.startsWith("$$$$")) {
                return entry.toString();
            }
        }
        return entry.toString().isBlank() ? null : entry.toString();
    }

    /** Reads an entry with its hydrogens made explicit, or null when it cannot be read. */
    private static IAtomContainer read(String entry) {
        try (IteratingSDFReader reader = new IteratingSDFReader(new StringReader(entry), SilentChemObjectBuilder.getInstance())) {
            if (!reader.hasNext()) {
                return null;
            }
            IAtomContainer mol = reader.next();
            AtomContainerManipulator.convertImplicitToExplicitHydrogens(mol);
            return mol;
        } catch (IOException | RuntimeException ex) {
            LOGGER.debug("Unreadable SDF entry", ex);
            return null;
        }
    }
}
