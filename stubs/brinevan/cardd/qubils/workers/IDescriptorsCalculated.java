package brinevan.cardd.qubils.workers;

import java.util.List;

/** SKELETON: to be written by the descriptors area. */
public interface IDescriptorsCalculated {
    void descriptorsCalculated(List<List<String>> results);
}
