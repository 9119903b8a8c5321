package brinevan.cardd.qubils.workers;

import java.io.File;
import java.io.IOException;

/** SKELETON: to be written by the descriptors area. */
public interface IDescriptorFilters {
    void filter(File file, boolean a, boolean b, boolean c) throws IOException;
}
