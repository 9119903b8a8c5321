/*
 * Checks atom-level properties: the intrinsic state of single atoms parsed from SMILES and read
 * from the SDF, and the per-atom arrays ComputeProperties returns for the "i" and "is" keys on
 * ethanol.
 */
package lornevex.descriptors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.SDFLoader;
import org.junit.jupiter.api.Test;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.qsar.result.DoubleArrayResult;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmilesParser;

class ComputePropertiesTest {

    static double iState(IAtomContainer mol, int atom) {
        // The descriptor's result is a DoubleArrayResult; its first element is the atom's value.
        return ((DoubleArrayResult) new IntrinsicStateDescriptor().calculate(mol.getAtom(atom), mol).getValue()).get(0);
    }

    @Test
    void intrinsicStateOfKnownAtoms() throws Exception {
        SmilesParser sp = new SmilesParser(SilentChemObjectBuilder.getInstance());
        IAtomContainer ethane = sp.parseSmiles("CC");
        // Each expected value equals (δv + 1) / δ for these second-row atoms: a CH3 carbon has δv
        // = δ = 1, giving 2.
        assertEquals(2.0, iState(ethane, 0), 1e-9);
        // Atom 3 of CC(C)=O is the oxygen: δv = 6 and δ = 1 give 7.
        assertEquals(7.0, iState(sp.parseSmiles("CC(C)=O"), 3), 1e-9);
        // explicit hydrogens count the same: acetone of the SDF, its oxygen is atom 2
        IAtomContainer acetone = SDFLoader.readSDFFile(ComputeMDFromHeadsTest.SDF).getAtomContainer(4);
        assertEquals(7.0, iState(acetone, 2), 1e-9);
        assertEquals(2.0, iState(acetone, 0), 1e-9);
    }

    @Test
    void ionisationPropertyIsScaledToCarbonAndIntrinsicStateToTheCarbonMean() throws Exception {
        // ethanol: C, C, O, then hydrogens; CH3 2.0 and CH2 1.5 give a carbon mean of 1.75
        IAtomContainer ethanol = SDFLoader.readSDFFile(ComputeMDFromHeadsTest.SDF).getAtomContainer(0);
        // Index 0 is a carbon, 2 the oxygen and 3 the first hydrogen, each divided by the carbon
        // value 11.260, so carbon gives exactly 1.
        double[] i = ComputeProperties.getPropertiesValues(ethanol, "i");
        assertEquals(1.0, i[0], 1e-12);
        assertEquals(13.618 / 11.260, i[2], 1e-3);
        assertEquals(13.598 / 11.260, i[3], 1e-3);
        double[] is = ComputeProperties.getPropertiesValues(ethanol, "is");
        // The CH3 carbon's 2.0 and the hydrogen's 1 are both divided by the carbon mean 1.75.
        assertEquals(2.0 / 1.75, is[0], 1e-9);
        assertEquals(1 / 1.75, is[3], 1e-9);
    }
}
