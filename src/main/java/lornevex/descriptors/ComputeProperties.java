package lornevex.descriptors;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.qsar.result.DoubleArrayResult;

import brinevan.cardd.qubils.descriptors.PropertiesCalculator;
import brinevan.cardd.qubils.descriptors.Property;

/**
 * Class to compute the atomic properties of a chemical structure.
 *
 */
public class ComputeProperties {

    /**
     * Private constructor, this class only has static methods.
     */
    private ComputeProperties() {
        // Throwing here blocks instantiation, even by reflection.
        throw new IllegalStateException();
    }

    /**
     * Returns the values of an atomic property of all the atoms in a {@link IAtomContainer}.
     *
     * @param container {@link IAtomContainer} of the molecule to compute.
     * @param prop property to compute.
     * @return the values of an atomic property of all the atoms in a IAtomContainer.
     */
    public static double[] getPropertiesValues(IAtomContainer container, String prop) {
        // Returns one value per atom, in atom order. Property codes not handled below fall through
        // to the library calculator.
        double[] values = new double[container.getAtomCount()];
        // The code "u" gives every atom a uniform weight of 1.
        if (prop.equals("u")) {
            for (int i = 0; i < container.getAtomCount(); i++) {
                values[i] = 1;
            }
            return values;
        }
        if (prop.equals("i")) {
            for (int i = 0; i < container.getAtomCount(); i++) {
                int atomicNumber = container.getAtom(i).getAtomicNumber();
                // Atomic numbers past the end of the table give NaN instead of an index error.
                if (atomicNumber < AtomConstants.ionpotentials.length) {
                    // Values are scaled by the entry at index 6, so carbon gets exactly 1.0.
                    values[i] = AtomConstants.ionpotentials[atomicNumber] / AtomConstants.ionpotentials[6];
                } else {
                    values[i] = Double.NaN;
                }
            }
            return values;
        }
        if (prop.equals("is")) {
            return computeIntrinsicStateDescriptor(container);
        }
        // A zero-filled float array, with one slot per atom, is passed as the calculator's third
        // argument.
        float[] c = new float[container.getAtomCount()];
        for (int i = 0; i < container.getAtomCount(); i++) {
            c[i] = 0f;
        }
        // Unknown codes reach the calculator as a null property.
        return PropertiesCalculator.getPropertyVector(propertyAccordingToCharacter(prop), container, c).asDoubleArray();
    }

    /**
     * Computes the Intrinsic-State descriptor of the atoms in a atom container. Hydrogens get the value 1, and all
     * values are normalized by dividing them by the mean of the carbon atoms in the molecule.
     *
     * @param container {@link IAtomContainer} of the molecule to compute.
     * @return values of the normalized Intrinsic-state descriptor.
     */
    private static double[] computeIntrinsicStateDescriptor(IAtomContainer container) {
        IntrinsicStateDescriptor isd = new IntrinsicStateDescriptor();
        int numC = 0;
        double cIstate = 0;
        int nAtom = container.getAtomCount();
        double[] values = new double[nAtom];
        for (int i = 0; i < nAtom; i++) {
            IAtom atom = container.getAtom(i);
            int atomicNumber = container.getAtom(i).getAtomicNumber();
            // Hydrogens skip the calculation and take 1 before the normalization below, so they
            // end at 1 divided by the carbon mean.
            if (atomicNumber == 1) {
                values[i] = 1;
            } else {
                DoubleArrayResult results = (DoubleArrayResult) isd.calculate(atom, container).getValue();
                values[i] = results.get(0);
                // Only carbon values feed the mean, and the first result entry is the one used
                // throughout.
                if (atomicNumber == 6) {
                    numC++;
                    cIstate += results.get(0);
                }
            }
        }
        // With no carbon atoms this is 0.0/0, so every value becomes NaN. Example: carbons of 2.0
        // and 3.0 give a mean of 2.5, and a hydrogen then ends at 0.4.
        double meanCIstate = cIstate / numC;
        for (int i = 0; i < nAtom; i++) {
            values[i] /= meanCIstate;
        }
        return values;
    }

    /**
     * Switch for transform the a character into the propertys of the library.
     *
     * @param p Character to be translated.
     * @return Property translated, or null if the character is unknown.
     */
    private static Property propertyAccordingToCharacter(String p) {
        // Codes must match exactly, case included. Any other string returns null.
        switch (p) {
            case "a":
                return Property.alogp;
            case "c":
                return Property.charge;
            case "e":
                return Property.electronegativity;
            case "m":
                return Property.mass;
            case "p":
                return Property.polarizability;
            case "psa":
                return Property.psa;
            case "r":
                return Property.refractivity;
            case "v":
                return Property.vdw;
            case "s":
                return Property.softness;
            case "h":
                return Property.hardness;
            case "alk":
                return Property.alikhanidi;
            case "li":
                return Property.li;
            case "est":
                return Property.electrotopologicalstate;
            case "ec":
                return Property.eccentricconnectivity;
            case "ku":
                return Property.kupchick;
            case "hx":
                return Property.huxu;
            case "dc2":
                return Property.distancecounting2;
            case "dc3":
                return Property.distancecounting3;
            case "dc4":
                return Property.distancecounting4;
            default:
                return null;
        }
    }
}
