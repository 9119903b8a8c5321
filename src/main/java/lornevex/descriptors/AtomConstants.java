package lornevex.descriptors;

/**
 * Atomic constants used to compute atomic properties.
 *
 */
public class AtomConstants {

    /**
     * First ionisation energies (eV) by atomic number, H (1) to Xe (54); index 0 is unused.
     */
    public static final double[] ionpotentials = {
        Double.NaN,
        13.598, 24.587,
        5.392, 9.323, 8.298, 11.260, 14.534, 13.618, 17.423, 21.565,
        5.139, 7.646, 5.986, 8.152, 10.487, 10.360, 12.968, 15.760,
        4.341, 6.113, 6.561, 6.828, 6.746, 6.767, 7.434, 7.902, 7.881, 7.640, 7.726, 9.394,
        5.999, 7.899, 9.789, 9.752, 11.814, 14.000,
        4.177, 5.695, 6.217, 6.634, 6.759, 7.092, 7.28, 7.361, 7.459, 8.337, 7.576, 8.994,
        5.786, 7.344, 8.608, 9.010, 10.451, 12.130
    };

    /**
     * Private constructor, this class only has constants.
     */
    private AtomConstants() {
        throw new IllegalStateException();
    }
}
