package lornevex.descriptors;

import exceptions.MDComputerException;

import lornevex.configuration.descriptors.MDType;

/**
 * Factory class to make a molecular descriptor computer depending on the descriptor type.
 *
 */
public class MDComputerFactory {

    /**
     * Private constructor, this class only has static methods.
     */
    private MDComputerFactory() {
        // Throwing here blocks instantiation, even by reflection.
        throw new IllegalStateException();
    }

    /**
     * Returns a molecular descriptor computer depending on the type of molecular descriptor family.
     *
     * @param type molecular descriptor family to compute.
     * @return Molecular descriptor computer.
     * @throws MDComputerException if the family is not supported.
     */
    public static IMDComputer createDescriptorByType(MDType type) throws MDComputerException {
        // The three MAS families share one computer type and RDF has its own. A new instance is
        // made on every call.
        if (type == MDType.MASB || type == MDType.MASL || type == MDType.MASQ) {
            return new MDBrinevan();
        } else {
            if (type == MDType.RDF) {
                return new MDRdf();
            } else {
                // A null type also reaches this branch and prints as null in the message.
                throw new MDComputerException(String.format("Molecular descriptor family %s do not defined", type));
            }
        }
    }
}
