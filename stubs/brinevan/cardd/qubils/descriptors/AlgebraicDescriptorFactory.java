package brinevan.cardd.qubils.descriptors;

import java.util.List;

import org.openscience.cdk.qsar.IDescriptor;

/** SKELETON: to be written by the descriptors area. */
public class AlgebraicDescriptorFactory {
    public static List<IDescriptor> getAlgebraicDescriptors(AlgebraicDescriptorReader reader) {
        throw new UnsupportedOperationException("skeleton");
    }
}
