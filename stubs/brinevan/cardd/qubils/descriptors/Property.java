package brinevan.cardd.qubils.descriptors;

/** SKELETON: to be written by the descriptors area. */
public enum Property {
    alogp, charge, electronegativity, mass, polarizability, psa, refractivity, vdw, softness, hardness,
    alikhanidi, li, electrotopologicalstate, eccentricconnectivity, kupchick, huxu,
    distancecounting2, distancecounting3, distancecounting4;
}
