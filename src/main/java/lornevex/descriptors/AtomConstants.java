package lornevex.descriptors;

/** SKELETON: to be written by the descriptors area. */
public class AtomConstants {
    public static final double[] ionpotentials = new double[0];
}
