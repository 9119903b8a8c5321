package brinevan.cardd.qubils.descriptors;

/*
 * STAND-IN for brinevan.cardd.qubils.descriptors.Property of the brinevan.cardd.qubils descriptor
 * library, which no package registry serves (see the README). The 19 atomic properties the
 * project names; what each one is, as the stand-in computes it, is said at the top of
 * PropertiesCalculator.
 */

/**
 * Atomic properties that {@link PropertiesCalculator} computes, one value an atom.
 */
public enum Property {
    alogp, charge, electronegativity, mass, polarizability, psa, refractivity, vdw, softness, hardness,
    alikhanidi, li, electrotopologicalstate, eccentricconnectivity, kupchick, huxu,
    distancecounting2, distancecounting3, distancecounting4;
}
