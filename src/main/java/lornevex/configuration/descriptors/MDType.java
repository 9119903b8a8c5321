package lornevex.configuration.descriptors;

/**
 * Enum-type for specify the molecular descriptor family.
 *
 */
public enum MDType {
	/**
	 * Linear, bilineal and quadratic algebraic families, and radial distribution function.
	 */
	MASL, MASB, MASQ, RDF;
}
