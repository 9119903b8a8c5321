/*
 * Computes radial distribution descriptors by handling each requested name on its own: it parses
 * the name, reads the SDF file, and for every molecule sums a Gaussian-weighted product of atomic
 * properties over all atom pairs. The resulting one-column datasets are combined in set order into
 * a single dataset, and failures are rethrown as MDComputerException.
 */
package lornevex.descriptors;

import data.BrinevanInstances;

import exceptions.MDComputerException;
import exceptions.BrinevanIOException;

import io.SDFLoader;

import java.util.ArrayList;
import java.util.Set;

import javax.vecmath.Point3d;

import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IAtomContainerSet;

import weka.core.Attribute;
import weka.core.DenseInstance;

/**
 * Class to compute Radial distribution function molecular descriptors.
 *
 */
public class MDRdf implements IMDComputer {

    @Override
    public BrinevanInstances compute(Set<String> descsSet, String sdfPath, int numProc) throws MDComputerException {
        // Stays null until the first descriptor is computed, so an empty set returns null.
        BrinevanInstances data1 = null;
        try {
            for (String desc : descsSet) {
                BrinevanInstances descData = computeDesc4Sdf(desc, sdfPath);
                if (data1 == null) {
                    data1 = new BrinevanInstances(descData);
                } else {
                    data1 = BrinevanInstances.merge(data1, descData);
                }
            }
            return data1;
        } catch (BrinevanIOException ex) {
            throw new MDComputerException("Problems loading sdf file while computing RDF descriptors", ex);
        } catch (Exception ex) {
            throw new MDComputerException("Problems computing RDF descriptors", ex);
        }
    }

    /**
     * Computes one descriptor for every molecule. The descriptor name has the form property_radius_smoothing.
     */
    private BrinevanInstances computeDesc4Sdf(String desc, String sdfPath) throws BrinevanIOException {
        // A name such as p_2.5_1 splits into property p, radius 2.5 and smoothing 1; index 1 is
        // the radius and index 2 the smoothing.
        String[] valuesParams = desc.split("_");
        // The file is read again for every descriptor name, so each column covers the same
        // molecules in the same order.
        IAtomContainerSet molecules = SDFLoader.readSDFFile(sdfPath);
        int numMols = molecules.getAtomContainerCount();
        ArrayList<Attribute> atts = new ArrayList<>();
        atts.add(new Attribute(desc));
        BrinevanInstances instances = new BrinevanInstances("data", atts, 1);
        for (int mI = 0; mI < numMols; mI++) {
            IAtomContainer container = molecules.getAtomContainer(mI);
            int natom = container.getAtomCount();
            double[] props = ComputeProperties.getPropertiesValues(container, valuesParams[0]);
            double B = Double.parseDouble(valuesParams[2]);
            double r = Double.parseDouble(valuesParams[1]);
            double rdf = 0;
            // Starting j at i + 1 counts each unordered pair once and skips pairing an atom with
            // itself.
            for (int i = 0; i < natom; i++) {
                for (int j = i + 1; j < natom; j++) {
                    Point3d a = container.getAtom(i).getPoint3d();
                    Point3d b = container.getAtom(j).getPoint3d();
                    double rij = Math.sqrt(((a.x - b.x) * (a.x - b.x))
                            + ((a.y - b.y) * (a.y - b.y))
                            + ((a.z - b.z) * (a.z - b.z)));
                    // For two atoms with property 1 at distance 2.0, with r 2.5 and B 1, the term
                    // is exp(-0.25), about 0.78; it peaks at 1 when rij equals r.
                    rdf += props[i] * props[j] * Math.exp(-B * (r - rij) * (r - rij));
                }
            }
            instances.add(new DenseInstance(1, new double[]{rdf}));
        }
        return instances;
    }
}
