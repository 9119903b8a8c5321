package brinevan.cardd.qubils.workers;

/*
 * STAND-IN for brinevan.cardd.qubils.workers.IDescriptorFilters of the brinevan.cardd.qubils
 * descriptor library, which no package registry serves (see the README). The project never
 * implements it; ComputeDescriptorsFromHeadings calls it on the output file when one is set.
 */

import java.io.File;
import java.io.IOException;

/**
 * Filters a descriptor file written by a computation.
 */
public interface IDescriptorFilters {

    /**
     * Filters the given descriptor file in place.
     *
     * @param file   descriptor file written by the computation.
     * @param first  first filter switch (ComputeDescriptorsFromHeadings passes true).
     * @param second second filter switch (passed false).
     * @param third  third filter switch (passed false).
     * @throws IOException if the file cannot be read or written.
     */
    void filter(File file, boolean first, boolean second, boolean third) throws IOException;
}
