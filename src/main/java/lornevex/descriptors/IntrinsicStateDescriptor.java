package lornevex.descriptors;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.qsar.DescriptorValue;

/** SKELETON: to be written by the descriptors area. */
public class IntrinsicStateDescriptor {
    public DescriptorValue calculate(IAtom atom, IAtomContainer container) {
        throw new UnsupportedOperationException("skeleton");
    }
}
