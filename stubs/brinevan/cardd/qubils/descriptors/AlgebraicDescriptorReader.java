package brinevan.cardd.qubils.descriptors;

import brinevan.cardd.qubils.exceptions.BrinevanException;

/** SKELETON: to be written by the descriptors area. */
public class AlgebraicDescriptorReader {
    public AlgebraicDescriptorReader(String heading) throws BrinevanException {
        throw new UnsupportedOperationException("skeleton");
    }
}
