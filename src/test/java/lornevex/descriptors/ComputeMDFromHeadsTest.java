/*
 * Checks that molecular descriptors computed from heading strings come back as one row a molecule
 * and one column a heading, in heading order. The MAS test draws four distinct random headings for
 * each of the three MAS head families and computes them through the shared check helper. It then
 * writes the same headings to CSV through ComputeDescriptorsFromHeadings and compares every cell
 * with the in-memory value. Further tests cover a mixed batch with hand-derived values for
 * ethanol, the RDF family, and failures for an empty set, a malformed heading and a missing SDF.
 */
package lornevex.descriptors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brinevan.cardd.qubils.workers.ComputeDescriptorsFromHeadings;
import data.BrinevanInstances;
import exceptions.MDComputerException;
import io.SDFLoader;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import lornevex.configuration.descriptors.AMDHead;
import lornevex.configuration.descriptors.MDType;
import lornevex.configuration.descriptors.mas.BilinealMasHead;
import lornevex.configuration.descriptors.mas.LinearMasHead;
import lornevex.configuration.descriptors.mas.QuadraticMasHead;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openscience.cdk.interfaces.IAtomContainerSet;

class ComputeMDFromHeadsTest {

    /**
     * Relative path, so the tests expect to run from the directory that holds in/;
     * ComputePropertiesTest reads the same file through this constant.
     */
    static final String SDF = "in/classSdf.sdf";

    @Test
    void masFamiliesGiveARowAMoleculeAndTheCsvHoldsTheSameValues(@TempDir Path dir) throws Exception {
        IAtomContainerSet mols = SDFLoader.readSDFFile(SDF);
        // heads, types and the loop bound of 3 go index by index: family f is drawn from heads[f]
        // and computed as types[f].
        AMDHead[] heads = {new LinearMasHead(), new BilinealMasHead(), new QuadraticMasHead()};
        MDType[] types = {MDType.MASL, MDType.MASB, MDType.MASQ};
        for (int f = 0; f < 3; f++) {
            Set<String> headings = new LinkedHashSet<>();
            // randomHeading can repeat itself and the set drops repeats, so looping on its size
            // guarantees four distinct headings; LinkedHashSet keeps draw order, which check and
            // the CSV header are compared against.
            while (headings.size() < 4) {
                headings.add(heads[f].randomHeading());
            }
            BrinevanInstances data = check(types[f], headings, mols.getAtomContainerCount());

            File csv = dir.resolve(f + ".csv").toFile();
            // Writes the same headings, in the same order, to a CSV computed from the SDF file.
            new ComputeDescriptorsFromHeadings(new File(SDF), csv, "csv", 1, new ArrayList<>(headings)).compute();
            List<String> lines = Files.readAllLines(csv.toPath());
            // One header line plus one line a molecule.
            assertEquals(data.numInstances() + 1, lines.size());
            assertEquals("molecules," + String.join(",", headings), lines.get(0));
            for (int i = 0; i < data.numInstances(); i++) {
                String[] cells = lines.get(i + 1).split(",");
                // The first cell of each row is the molecule's title from the SDF.
                assertEquals(mols.getAtomContainer(i).getTitle(), cells[0]);
                for (int j = 0; j < data.numAttributes(); j++) {
                    // Exact double equality: the CSV must carry each value with enough digits to
                    // parse back to the very same double.
                    assertEquals(data.instance(i).value(j), Double.parseDouble(cells[j + 1]));
                }
            }
        }
    }

    @Test
    void mixedFamiliesInOneBatchedSetGiveEachHeadingItsValue() throws Exception {
        // ethanol, heavy atoms C, C, O: the masses summed; 2 * sum over bonds of mass products;
        // the mean of mass times Pauling electronegativity
        BrinevanInstances data = new MDBrinevan().compute(new LinkedHashSet<>(List.of("N1_F_AB_nCi_2_NS0_M_KA_m_MAS",
                "AC[2]_N1_Q_AB_nCi_2_NS1_T_LGP[1]_m_MAS", "AM_B_AB_nCi_2_MP0_G_KA_m-e_MAS")), SDF, 3);
        // 2 * 12.011 + 15.999 = 40.021.
        assertEquals(2 * 12.011 + 15.999, data.instance(0).value(0), 0.01);
        // Bonds C-C and C-O: 2 * (144.264 + 192.164) = 672.856.
        assertEquals(2 * (12.011 * 12.011 + 12.011 * 15.999), data.instance(0).value(1), 0.05);
        // With electronegativities 2.55 for C and 3.44 for O: (61.256 + 55.037) / 3 = 38.764.
        assertEquals((2 * 12.011 * 2.55 + 15.999 * 3.44) / 3, data.instance(0).value(2), 0.01);
    }

    @Test
    void rdfGivesARowAMolecule() throws Exception {
        check(MDType.RDF, new LinkedHashSet<>(List.of("m_2.5_100", "u_1.5_10", "i_2.0_20", "is_2.0_20")),
                SDFLoader.readSDFFile(SDF).getAtomContainerCount());
    }

    @Test
    void emptySetUnreadableHeadingAndMissingSdfFail() {
        // Each MDType runs the same three failures with a valid and a malformed heading of its own
        // syntax: the RDF one has two underscore fields where the valid one has three, and the MAS
        // one has Z where the mixed test's linear heading has F.
        for (MDType type : new MDType[]{MDType.MASL, MDType.RDF}) {
            String good = type == MDType.RDF ? "m_2.5_100" : new LinearMasHead().randomHeading();
            String bad = type == MDType.RDF ? "m_2.5" : "N1_Z_AB_nCi_2_NS1_M_KA_m_MAS";
            assertThrows(MDComputerException.class, () -> ComputeMDFromHeads.calculeHeadingsByStrings(type, Set.of(), SDF, 1));
            assertThrows(MDComputerException.class, () -> ComputeMDFromHeads.calculeHeadingsByStrings(type, Set.of(bad), SDF, 1));
            assertThrows(MDComputerException.class,
                    () -> ComputeMDFromHeads.calculeHeadingsByStrings(type, Set.of(good), "in/none.sdf", 1));
        }
    }

    /**
     * Shared assertions: one instance a molecule, attribute names equal to the headings in set
     * order, and values not all alike; the data is returned for further checks.
     */
    static BrinevanInstances check(MDType type, Set<String> headings, int molecules) throws MDComputerException {
        BrinevanInstances data = ComputeMDFromHeads.calculeHeadingsByStrings(type, headings, SDF, 2);
        assertEquals(molecules, data.numInstances());
        List<String> names = new ArrayList<>();
        data.enumerateAttributes().asIterator().forEachRemaining(a -> names.add(a.name()));
        assertEquals(new ArrayList<>(headings), names);
        // At least two molecules must have different rows, so a heading set that gives every
        // molecule the same values fails, with the headings as message.
        assertTrue(data.stream().map(r -> Arrays.toString(r.toDoubleArray())).distinct().count() > 1, headings.toString());
        return data;
    }
}
