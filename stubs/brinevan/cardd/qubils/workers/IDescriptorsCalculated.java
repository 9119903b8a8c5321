package brinevan.cardd.qubils.workers;

/*
 * STAND-IN for brinevan.cardd.qubils.workers.IDescriptorsCalculated of the brinevan.cardd.qubils
 * descriptor library, which no package registry serves (see the README): the sink that receives
 * the rows a computation produces, batch by batch, in molecule order.
 */

import java.util.List;

/**
 * Receives the rows computed for a batch of molecules.
 */
public interface IDescriptorsCalculated {

    /**
     * Called once a batch, in molecule order.
     *
     * @param results one row a molecule of the batch: the molecule's title, then one value a
     *                heading in the order the headings were given, each as text
     *                ({@code String.valueOf(double)}, so "NaN" where there is no value).
     */
    void descriptorsCalculated(List<List<String>> results);
}
