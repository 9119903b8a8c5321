/*
 * Computes a requested set of descriptors for every molecule in an SDF file through the brinevan
 * headings worker, collecting rows into a dataset whose columns follow the set's iteration order.
 * The worker reports results through a callback that appends one instance per result row, and the
 * checked failures caught here are rewrapped as MDComputerException.
 */
package lornevex.descriptors;

import data.BrinevanInstances;

import exceptions.MDComputerException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;

import nu.xom.ParsingException;

import brinevan.cardd.qubils.exceptions.BrinevanException;
import brinevan.cardd.qubils.workers.ComputeDescriptorsFromHeadings;
import brinevan.cardd.qubils.workers.IDescriptorsCalculated;

import weka.core.Attribute;
import weka.core.DenseInstance;

/**
 * Class to compute classic brinevan molecular descriptors.
 *
 */
public class MDBrinevan implements IMDComputer {

    @Override
    public BrinevanInstances compute(Set<String> descsSet, String sdfPath, int numProc) throws MDComputerException {
        File inputFile = new File(sdfPath);
        ArrayList<Attribute> atts = new ArrayList<>();
        descsSet.forEach(head -> {
            atts.add(new Attribute(head));
        });
        int numDesc = atts.size();
        BrinevanInstances instances = new BrinevanInstances("data", atts, numDesc);
        // Each result row starts with one non-descriptor column, so values are read from index 1
        IDescriptorsCalculated calc = results -> {
            results.forEach(result -> {
                double[] dValues = new double[numDesc];
                // With three descriptors, result.get(1), get(2) and get(3) fill dValues[0] to
                // dValues[2], keeping the values aligned with the attributes built above.
                for (int i = 1; i <= numDesc; i++) {
                    dValues[i - 1] = Double.parseDouble(result.get(i));
                }
                instances.add(new DenseInstance(1, dValues));
            });
        };
        try {
            // The heading list is copied from the same set, so its order matches the attribute
            // order; a value that fails to parse as a double, if raised inside this call, is
            // wrapped by the last catch.
            new ComputeDescriptorsFromHeadings(inputFile, calc, numProc, new LinkedList<>(descsSet)).compute();
        } catch (IOException ex) {
            throw new MDComputerException(String.format("Problem loading sdf file %s", sdfPath), ex);
        } catch (BrinevanException ex) {
            throw new MDComputerException(String.format("Error computing brinevan descriptors over %s file", sdfPath), ex);
        } catch (ParsingException ex) {
            throw new MDComputerException("Error parsing head brinevan descriptors", ex);
        } catch (Exception ex) {
            throw new MDComputerException(String.format("Error computing brinevan descriptors over %s file", sdfPath), ex);
        }
        return instances;
    }
}
