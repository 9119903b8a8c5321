package brinevan.cardd.qubils.descriptors;

/*
 * STAND-IN for brinevan.cardd.qubils.descriptors.PropertiesCalculator of the brinevan.cardd.qubils
 * descriptor library, which no package registry serves (see the README). Only getPropertyVector,
 * the member the project calls, is here. It gives one value an atom of the structure as given
 * (hydrogens included when the structure holds them), CDK's value where CDK has the quantity:
 *
 *   m    mass                     natural atomic mass (CDK Isotopes)
 *   c    charge                   Gasteiger-Marsili sigma partial charge (CDK, on a hydrogen-filled copy)
 *   e    electronegativity        Pauling electronegativity (CDK Elements)
 *   p    polarizability           atomic polarizability (CDK Polarizability.getPolarizabilitiyFactorForAtom)
 *   v    vdw                      van der Waals volume 4/3 pi r^3, r CDK's van der Waals radius
 *   h, s hardness, softness       CDK's inductive atomic hardness / softness (3-D coordinates needed, else NaN)
 *   a    alogp                    Wildman-Crippen logP contribution of the element's basic atom type
 *   r    refractivity             Wildman-Crippen molar refractivity of the element's basic atom type
 *   psa  psa                      Ertl's TPSA contribution of N and O (Kekule structure as given), 0 for others
 *   alk  alikhanidi               valence vertex degree (Zv - h) / max(1, Z - Zv - 1)
 *   li   li                       sum of the orders of the atom's bonds to heavy atoms
 *   ku   kupchick                 Kier-Hall intrinsic state ((2/N)^2 (Zv - h) + 1) / delta
 *   hx   huxu                     atomic Randic term: sum over neighbours j of (d_i d_j)^-1/2
 *   est  electrotopologicalstate  E-state I_i + sum over heavy j of (I_i - I_j) / (D_ij + 1)^2, I the
 *                                 intrinsic state, for heavy atoms; 0 for hydrogens
 *   ec   eccentricconnectivity    topological eccentricity times d_i
 *   dc2, dc3, dc4                 number of atoms at topological distance 2, 3, 4
 *
 * Z atomic number, Zv valence electrons, h attached hydrogens, delta heavy-atom neighbours, d all
 * neighbours, N period, D topological distance (pairs in different fragments are skipped). The
 * library's own forms of the vertex degrees alk, li, ku and hx are not known here: the stand-in
 * gives each the plain vertex degree above. Elements outside a table give NaN. A result is kept on
 * the molecule (as a property) so that the headings of one molecule compute it once.
 */

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openscience.cdk.charges.GasteigerMarsiliPartialCharges;
import org.openscience.cdk.charges.Polarizability;
import org.openscience.cdk.config.Elements;
import org.openscience.cdk.config.Isotopes;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.qsar.IAtomicDescriptor;
import org.openscience.cdk.qsar.descriptors.atomic.InductiveAtomicHardnessDescriptor;
import org.openscience.cdk.qsar.descriptors.atomic.InductiveAtomicSoftnessDescriptor;
import org.openscience.cdk.qsar.result.DoubleResult;
import org.openscience.cdk.qsar.result.IDescriptorResult;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

/**
 * Computes atomic properties of a molecule, one value an atom.
 */
public final class PropertiesCalculator {

    /** logger. */
    private static final Logger LOGGER = LogManager.getLogger(PropertiesCalculator.class);

    /** Prefix of the molecule property that keeps a computed vector. */
    private static final String CACHE_KEY = "qubils.property.";

    /** Wildman-Crippen logP and molar refractivity of each element's basic atom type. */
    private static final Map<String, double[]> CRIPPEN = Map.of(
            "H", new double[]{0.1230, 1.057}, "C", new double[]{0.1441, 2.503},
            "N", new double[]{-1.0190, 2.262}, "O", new double[]{-0.2893, 0.8238},
            "F", new double[]{0.4202, 1.108}, "Cl", new double[]{0.6895, 5.853},
            "Br", new double[]{0.8456, 8.927}, "I", new double[]{0.8857, 14.02},
            "S", new double[]{0.6482, 7.591}, "P", new double[]{0.8612, 6.920});

    /**
     * The values of a property, one an atom.
     */
    public interface Vector {
        /**
         * @return the values, in the molecule's atom order.
         */
        double[] asDoubleArray();
    }

    private PropertiesCalculator() {
    }

    /**
     * Computes an atomic property for every atom of a molecule.
     *
     * @param property property to compute.
     * @param molecule molecule, its atoms in the order the values follow.
     * @param values   one slot an atom; the values are written into it too, as floats.
     * @return the values, one an atom.
     */
    public static Vector getPropertyVector(Property property, IAtomContainer molecule, float[] values) {
        if (property == null) {
            throw new IllegalArgumentException("No atomic property given");
        }
        int n = molecule.getAtomCount();
        Object kept = molecule.getProperty(CACHE_KEY + property.name());
        double[] res;
        if (kept instanceof double[] && ((double[]) kept).length == n) {
            res = (double[]) kept;
        } else {
            res = compute(property, molecule);
            molecule.setProperty(CACHE_KEY + property.name(), res);
        }
        for (int i = 0; i < n && i < values.length; i++) {
            values[i] = (float) res[i];
        }
        double[] out = res.clone();
        return () -> out;
    }

    private static double[] compute(Property property, IAtomContainer mol) {
        int n = mol.getAtomCount();
        double[] v = new double[n];
        switch (property) {
            case charge:
                return charges(mol);
            case hardness:
            case softness:
                return inductive(property, mol);
            case electrotopologicalstate:
                return eState(mol);
            case eccentricconnectivity:
            case distancecounting2:
            case distancecounting3:
            case distancecounting4:
                return distanceBased(property, mol);
            default:
                break;
        }
        Polarizability pol = property == Property.polarizability ? new Polarizability() : null;
        for (int i = 0; i < n; i++) {
            IAtom atom = mol.getAtom(i);
            try {
                v[i] = atomValue(property, mol, atom, pol);
            } catch (RuntimeException | IOException ex) {
                LOGGER.debug("No {} for atom {}", property, i, ex);
                v[i] = Double.NaN;
            }
        }
        return v;
    }

    private static double atomValue(Property property, IAtomContainer mol, IAtom atom, Polarizability pol) throws IOException {
        int z = atomicNumber(atom);
        Elements el = Elements.ofNumber(z);
        double[] crippen = CRIPPEN.get(atom.getSymbol());
        switch (property) {
            case mass:
                return Isotopes.getInstance().getNaturalMass(z);
            case electronegativity:
                return orNaN(el.electronegativity());
            case polarizability:
                return pol.getPolarizabilitiyFactorForAtom(mol, atom);
            case vdw:
                double r = orNaN(el.vdwRadius());
                return 4.0 / 3.0 * Math.PI * r * r * r;
            case alogp:
                return crippen == null ? Double.NaN : crippen[0];
            case refractivity:
                return crippen == null ? Double.NaN : crippen[1];
            case psa:
                return tpsa(mol, atom);
            case alikhanidi:
                return (valence(z) - hydrogens(mol, atom)) / (double) Math.max(1, z - valence(z) - 1);
            case li:
                double sum = 0;
                for (IBond b : mol.getConnectedBondsList(atom)) {
                    if (atomicNumber(b.getOther(atom)) != 1) {
                        sum += order(b);
                    }
                }
                return sum;
            case kupchick:
                return intrinsicState(mol, atom);
            case huxu:
                double hx = 0;
                int di = mol.getConnectedBondsCount(atom);
                for (IAtom nb : mol.getConnectedAtomsList(atom)) {
                    hx += 1 / Math.sqrt((double) di * mol.getConnectedBondsCount(nb));
                }
                return hx;
            default:
                throw new IllegalArgumentException("Unknown atomic property " + property);
        }
    }

    /** Gasteiger-Marsili charges, computed on a hydrogen-filled copy. */
    private static double[] charges(IAtomContainer mol) {
        int n = mol.getAtomCount();
        double[] v = new double[n];
        try {
            IAtomContainer copy = mol.clone();
            AtomContainerManipulator.percieveAtomTypesAndConfigureAtoms(copy);
            // explicit hydrogens are appended after the atoms of the molecule
            AtomContainerManipulator.convertImplicitToExplicitHydrogens(copy);
            new GasteigerMarsiliPartialCharges().assignGasteigerMarsiliSigmaPartialCharges(copy, true);
            for (int i = 0; i < n; i++) {
                v[i] = copy.getAtom(i).getCharge();
            }
        } catch (Exception ex) {
            LOGGER.debug("No Gasteiger charges for molecule {}", mol.getTitle(), ex);
            Arrays.fill(v, Double.NaN);
        }
        return v;
    }

    /** CDK's inductive atomic hardness or softness. */
    private static double[] inductive(Property property, IAtomContainer mol) {
        double[] v = new double[mol.getAtomCount()];
        try {
            IAtomicDescriptor desc = property == Property.hardness ? new InductiveAtomicHardnessDescriptor()
                    : new InductiveAtomicSoftnessDescriptor();
            for (int i = 0; i < v.length; i++) {
                IDescriptorResult r = desc.calculate(mol.getAtom(i), mol).getValue();
                v[i] = ((DoubleResult) r).doubleValue();
            }
        } catch (Exception ex) {
            LOGGER.debug("No inductive {} for molecule {}", property, mol.getTitle(), ex);
            Arrays.fill(v, Double.NaN);
        }
        return v;
    }

    /** Kier-Hall E-state over the heavy atoms; hydrogens get 0. */
    private static double[] eState(IAtomContainer mol) {
        int n = mol.getAtomCount();
        int[][] dist = distances(mol);
        double[] is = new double[n];
        for (int i = 0; i < n; i++) {
            is[i] = intrinsicState(mol, mol.getAtom(i));
        }
        double[] v = new double[n];
        for (int i = 0; i < n; i++) {
            if (atomicNumber(mol.getAtom(i)) == 1) {
                continue;
            }
            v[i] = is[i];
            for (int j = 0; j < n; j++) {
                if (j != i && dist[i][j] > 0 && atomicNumber(mol.getAtom(j)) != 1) {
                    v[i] += (is[i] - is[j]) / ((dist[i][j] + 1.0) * (dist[i][j] + 1.0));
                }
            }
        }
        return v;
    }

    /** Eccentric connectivity and distance counting. */
    private static double[] distanceBased(Property property, IAtomContainer mol) {
        int n = mol.getAtomCount();
        int[][] dist = distances(mol);
        double[] v = new double[n];
        int target = property == Property.distancecounting2 ? 2 : property == Property.distancecounting3 ? 3 : 4;
        for (int i = 0; i < n; i++) {
            int ecc = 0;
            int count = 0;
            for (int j = 0; j < n; j++) {
                ecc = Math.max(ecc, dist[i][j]);
                if (dist[i][j] == target) {
                    count++;
                }
            }
            v[i] = property == Property.eccentricconnectivity ? (double) ecc * mol.getConnectedBondsCount(mol.getAtom(i)) : count;
        }
        return v;
    }

    /** Topological distances by breadth-first search; -1 between fragments. */
    private static int[][] distances(IAtomContainer mol) {
        int n = mol.getAtomCount();
        int[][] dist = new int[n][n];
        for (int s = 0; s < n; s++) {
            Arrays.fill(dist[s], -1);
            dist[s][s] = 0;
            Deque<Integer> queue = new ArrayDeque<>();
            queue.add(s);
            while (!queue.isEmpty()) {
                int a = queue.poll();
                for (IAtom nb : mol.getConnectedAtomsList(mol.getAtom(a))) {
                    int b = mol.indexOf(nb);
                    if (dist[s][b] < 0) {
                        dist[s][b] = dist[s][a] + 1;
                        queue.add(b);
                    }
                }
            }
        }
        return dist;
    }

    /** Ertl's TPSA contribution of an N or O atom. */
    private static double tpsa(IAtomContainer mol, IAtom atom) {
        int z = atomicNumber(atom);
        if (z != 7 && z != 8) {
            return 0;
        }
        int h = hydrogens(mol, atom);
        int charge = atom.getFormalCharge() == null ? 0 : atom.getFormalCharge();
        int multiple = 0;
        boolean triple = false;
        for (IBond b : mol.getConnectedBondsList(atom)) {
            if (order(b) > 1) {
                multiple++;
                triple |= order(b) == 3;
            }
        }
        if (z == 8) {
            if (atom.isAromatic()) {
                return 13.14;
            }
            return multiple > 0 ? 17.07 : h > 0 ? 20.23 : charge < 0 ? 23.06 : 9.23;
        }
        if (atom.isAromatic()) {
            return h > 0 ? 15.79 : 12.89;
        }
        if (triple) {
            return 23.79;
        }
        if (multiple > 0) {
            return charge > 0 ? 3.01 : h > 0 ? 23.85 : 12.36;
        }
        return h >= 2 ? 26.02 : h == 1 ? 12.03 : 3.24;
    }

    /**
     * Kier-Hall intrinsic state ((2/N)^2 (Zv - h) + 1) / delta.
     *
     * @param mol  molecule of the atom.
     * @param atom atom.
     * @return the intrinsic state.
     */
    static double intrinsicState(IAtomContainer mol, IAtom atom) {
        int z = atomicNumber(atom);
        double period = Elements.ofNumber(z).period();
        int heavy = 0;
        for (IAtom nb : mol.getConnectedAtomsList(atom)) {
            if (atomicNumber(nb) != 1) {
                heavy++;
            }
        }
        return ((2 / period) * (2 / period) * (valence(z) - hydrogens(mol, atom)) + 1) / heavy;
    }

    /**
     * Hydrogens attached to an atom, explicit and implicit.
     *
     * @param mol  molecule of the atom.
     * @param atom atom.
     * @return number of attached hydrogens.
     */
    static int hydrogens(IAtomContainer mol, IAtom atom) {
        int h = atom.getImplicitHydrogenCount() == null ? 0 : atom.getImplicitHydrogenCount();
        for (IAtom nb : mol.getConnectedAtomsList(atom)) {
            if (atomicNumber(nb) == 1) {
                h++;
            }
        }
        return h;
    }

    /**
     * Valence electrons of an element, from its group.
     *
     * @param z atomic number.
     * @return number of valence electrons.
     */
    static int valence(int z) {
        int group = Elements.ofNumber(z).group();
        return group > 12 ? group - 10 : group;
    }

    /**
     * Numeric order of a bond; an aromatic bond with no order counts 1.5.
     *
     * @param bond bond.
     * @return the order.
     */
    static double order(IBond bond) {
        if (bond.getOrder() == null || bond.getOrder() == IBond.Order.UNSET) {
            return bond.isAromatic() ? 1.5 : 1;
        }
        return bond.getOrder().numeric();
    }

    /**
     * @param atom atom.
     * @return its atomic number, 0 when unknown.
     */
    static int atomicNumber(IAtom atom) {
        return atom.getAtomicNumber() == null ? 0 : atom.getAtomicNumber();
    }

    private static double orNaN(Double d) {
        return d == null ? Double.NaN : d;
    }
}
