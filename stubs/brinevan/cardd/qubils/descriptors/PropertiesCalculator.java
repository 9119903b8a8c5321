package brinevan.cardd.qubils.descriptors;

import org.openscience.cdk.interfaces.IAtomContainer;

/** SKELETON: to be written by the descriptors area. */
public class PropertiesCalculator {
    public interface Vector { double[] asDoubleArray(); }

    public static Vector getPropertyVector(Property property, IAtomContainer molecule, float[] values) {
        throw new UnsupportedOperationException("skeleton");
    }
}
