package brinevan.cardd.qubils.descriptors;

/*
 * STAND-IN for brinevan.cardd.qubils.descriptors.AlgebraicDescriptorFactory of the
 * brinevan.cardd.qubils descriptor library, which no package registry serves (see the README).
 * getAlgebraicDescriptors gives one CDK molecular descriptor that computes the heading read by an
 * AlgebraicDescriptorReader, in this plain form:
 *
 *   atoms    all atoms of the molecule with H, its heavy atoms without;
 *   M        AB: the adjacency matrix of those atoms, with each atom's lone pairs on the diagonal
 *            when the heading has n; BB: the adjacency matrix of the bonds between those atoms
 *            (two bonds adjacent when they share an atom), a bond's property the mean of its
 *            two atoms' values;
 *            NS: M as is; SS: each row divided by its sum; MP: M_ij / sqrt(r_i r_j), r the row sums
 *            (a zero row stays zero);
 *   w, w2    the heading's property (w2 the second one of a bilinear pair), as PropertiesCalculator
 *            computes it on the hydrogen-filled molecule;
 *   x        local values, k the heading's order (M^0 = I): F  x = M^k w;  Q  x = w o (M^k w);
 *            B  x = w o (M^k w2)  (o the element-wise product);
 *   value    the heading's aggregation of x: N1 sum|x|, N2 (sum x^2)^1/2, N3 (sum|x|^3)^1/3;
 *            GM geometric mean (NaN when some x < 0), AM mean, P2 (mean x^2)^1/2,
 *            P3 cbrt(mean x^3), HM n / sum(1/x); V variance (over n), SD its root, S skewness,
 *            K excess kurtosis, VC SD/AM, RA max - min, Q1 Q2 Q3 quartiles (linear
 *            interpolation), I50 Q3 - Q1, MX max, MN min; TIC n log2 n - sum n_c log2 n_c over
 *            the classes c of equal values, MIC TIC/n, SIC MIC/log2 n.
 *
 * The group, chirality, cutoff and classic aggregation operator of a heading are ignored. A value
 * the math does not give (an empty x, a zero variance for S or K, ...) is NaN.
 */

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.qsar.AbstractMolecularDescriptor;
import org.openscience.cdk.qsar.DescriptorSpecification;
import org.openscience.cdk.qsar.DescriptorValue;
import org.openscience.cdk.qsar.IDescriptor;
import org.openscience.cdk.qsar.IMolecularDescriptor;
import org.openscience.cdk.qsar.result.DoubleResult;
import org.openscience.cdk.qsar.result.IDescriptorResult;

/**
 * Makes the CDK descriptors that compute an algebraic descriptor heading.
 */
public class AlgebraicDescriptorFactory {

    private AlgebraicDescriptorFactory() {
    }

    /**
     * Gives the descriptors that compute a heading.
     *
     * @param reader the heading, read.
     * @return one molecular descriptor whose value is the heading's.
     */
    public static List<IDescriptor> getAlgebraicDescriptors(AlgebraicDescriptorReader reader) {
        List<IDescriptor> res = new ArrayList<>();
        res.add(new AlgebraicDescriptor(reader));
        return res;
    }

    /**
     * A CDK molecular descriptor computing one heading, in the form said at the top of this file.
     */
    public static final class AlgebraicDescriptor extends AbstractMolecularDescriptor implements IMolecularDescriptor {

        /** logger. */
        private static final Logger LOGGER = LogManager.getLogger(AlgebraicDescriptor.class);

        private final AlgebraicDescriptorReader reader;

        /**
         * @param reader the heading, read.
         */
        public AlgebraicDescriptor(AlgebraicDescriptorReader reader) {
            this.reader = reader;
        }

        @Override
        public DescriptorSpecification getSpecification() {
            return new DescriptorSpecification("algebraic", getClass().getName(), "brinevan.cardd.qubils stand-in");
        }

        @Override
        public String[] getParameterNames() {
            return new String[0];
        }

        @Override
        public Object getParameterType(String name) {
            return null;
        }

        @Override
        public void setParameters(Object[] params) {
            // no parameters: the heading says everything
        }

        @Override
        public Object[] getParameters() {
            return new Object[0];
        }

        @Override
        public String[] getDescriptorNames() {
            return new String[]{reader.heading};
        }

        @Override
        public IDescriptorResult getDescriptorResultType() {
            return new DoubleResult(0);
        }

        /**
         * Computes the heading for a molecule.
         *
         * @param molecule molecule, hydrogens explicit when the heading has H.
         * @return its value, NaN when it cannot be computed.
         */
        @Override
        public DescriptorValue calculate(IAtomContainer molecule) {
            double value;
            try {
                value = compute(molecule);
            } catch (RuntimeException ex) {
                LOGGER.debug("Cannot compute {} for {}", reader.heading, molecule.getTitle(), ex);
                value = Double.NaN;
            }
            return new DescriptorValue(getSpecification(), getParameterNames(), getParameters(), new DoubleResult(value),
                    getDescriptorNames());
        }

        private double compute(IAtomContainer mol) {
            List<IAtom> atoms = new ArrayList<>();
            Map<IAtom, Integer> pos = new HashMap<>();
            for (IAtom atom : mol.atoms()) {
                if (reader.hydrogens || PropertiesCalculator.atomicNumber(atom) != 1) {
                    pos.put(atom, atoms.size());
                    atoms.add(atom);
                }
            }
            double[][] w = new double[reader.properties.length][];
            for (int p = 0; p < w.length; p++) {
                double[] all = PropertiesCalculator.getPropertyVector(reader.properties[p], mol, new float[mol.getAtomCount()])
                        .asDoubleArray();
                w[p] = new double[atoms.size()];
                for (int i = 0; i < atoms.size(); i++) {
                    w[p][i] = all[mol.indexOf(atoms.get(i))];
                }
            }
            double[][] m;
            if (reader.atomBased) {
                m = new double[atoms.size()][atoms.size()];
                for (IBond b : mol.bonds()) {
                    Integer a1 = pos.get(b.getBegin());
                    Integer a2 = pos.get(b.getEnd());
                    if (a1 != null && a2 != null) {
                        m[a1][a2] = 1;
                        m[a2][a1] = 1;
                    }
                }
                if (reader.lonePairs) {
                    for (int i = 0; i < atoms.size(); i++) {
                        m[i][i] = lonePairs(mol, atoms.get(i));
                    }
                }
            } else {
                List<IBond> bonds = new ArrayList<>();
                for (IBond b : mol.bonds()) {
                    if (pos.containsKey(b.getBegin()) && pos.containsKey(b.getEnd())) {
                        bonds.add(b);
                    }
                }
                m = new double[bonds.size()][bonds.size()];
                for (int i = 0; i < bonds.size(); i++) {
                    for (int j = 0; j < bonds.size(); j++) {
                        if (i != j && bonds.get(i).isConnectedTo(bonds.get(j))) {
                            m[i][j] = 1;
                        }
                    }
                }
                for (int p = 0; p < w.length; p++) {
                    double[] wb = new double[bonds.size()];
                    for (int i = 0; i < bonds.size(); i++) {
                        wb[i] = (w[p][pos.get(bonds.get(i).getBegin())] + w[p][pos.get(bonds.get(i).getEnd())]) / 2;
                    }
                    w[p] = wb;
                }
            }
            normalise(m, reader.matrixForm);
            double[] x = w[w.length - 1];
            for (int k = 0; k < reader.order; k++) {
                x = times(m, x);
            }
            if (reader.algebraicForm != 'F') {
                for (int i = 0; i < x.length; i++) {
                    x[i] *= w[0][i];
                }
            }
            return aggregate(reader.aggregation, x);
        }

        /** Lone pairs of an atom: (valence electrons - bond orders - implicit H - charge) / 2. */
        private static double lonePairs(IAtomContainer mol, IAtom atom) {
            double used = atom.getImplicitHydrogenCount() == null ? 0 : atom.getImplicitHydrogenCount();
            used += atom.getFormalCharge() == null ? 0 : atom.getFormalCharge();
            for (IBond b : mol.getConnectedBondsList(atom)) {
                used += PropertiesCalculator.order(b);
            }
            return Math.max(0, Math.floor((PropertiesCalculator.valence(PropertiesCalculator.atomicNumber(atom)) - used) / 2));
        }

        private static void normalise(double[][] m, String form) {
            if (form.equals("NS")) {
                return;
            }
            double[] r = new double[m.length];
            for (int i = 0; i < m.length; i++) {
                for (double v : m[i]) {
                    r[i] += v;
                }
            }
            for (int i = 0; i < m.length; i++) {
                for (int j = 0; j < m.length; j++) {
                    double d = form.equals("SS") ? r[i] : Math.sqrt(r[i] * r[j]);
                    m[i][j] = d == 0 ? 0 : m[i][j] / d;
                }
            }
        }

        private static double[] times(double[][] m, double[] x) {
            double[] y = new double[x.length];
            for (int i = 0; i < x.length; i++) {
                for (int j = 0; j < x.length; j++) {
                    y[i] += m[i][j] * x[j];
                }
            }
            return y;
        }

        /**
         * Aggregates local values, as said at the top of this file.
         *
         * @param op aggregation operator.
         * @param x  local values.
         * @return the aggregated value.
         */
        static double aggregate(String op, double[] x) {
            int n = x.length;
            if (n == 0) {
                return Double.NaN;
            }
            double[] s = x.clone();
            Arrays.sort(s);
            double mean = moment(x, 0, 1);
            double var = moment(x, mean, 2);
            switch (op) {
                case "N1":
                    return moment(abs(x), 0, 1) * n;
                case "N2":
                    return Math.sqrt(moment(x, 0, 2) * n);
                case "N3":
                    return Math.cbrt(moment(abs(x), 0, 3) * n);
                case "GM":
                    return s[0] < 0 ? Double.NaN : Math.exp(Arrays.stream(x).map(Math::log).sum() / n);
                case "AM":
                    return mean;
                case "P2":
                    return Math.sqrt(moment(x, 0, 2));
                case "P3":
                    return Math.cbrt(moment(x, 0, 3));
                case "HM":
                    return n / Arrays.stream(x).map(v -> 1 / v).sum();
                case "V":
                    return var;
                case "SD":
                    return Math.sqrt(var);
                case "S":
                    return var == 0 ? Double.NaN : moment(x, mean, 3) / Math.pow(var, 1.5);
                case "K":
                    return var == 0 ? Double.NaN : moment(x, mean, 4) / (var * var) - 3;
                case "VC":
                    return Math.sqrt(var) / mean;
                case "RA":
                    return s[n - 1] - s[0];
                case "Q1":
                    return quantile(s, 0.25);
                case "Q2":
                    return quantile(s, 0.5);
                case "Q3":
                    return quantile(s, 0.75);
                case "I50":
                    return quantile(s, 0.75) - quantile(s, 0.25);
                case "MX":
                    return s[n - 1];
                case "MN":
                    return s[0];
                default:
                    return information(op, s);
            }
        }

        private static double[] abs(double[] x) {
            return Arrays.stream(x).map(Math::abs).toArray();
        }

        /** Mean of (x - c)^p. */
        private static double moment(double[] x, double c, int p) {
            double sum = 0;
            for (double v : x) {
                sum += Math.pow(v - c, p);
            }
            return sum / x.length;
        }

        private static double quantile(double[] sorted, double q) {
            double at = q * (sorted.length - 1);
            int lo = (int) Math.floor(at);
            int hi = Math.min(lo + 1, sorted.length - 1);
            return sorted[lo] + (at - lo) * (sorted[hi] - sorted[lo]);
        }

        /** TIC, MIC or SIC over the classes of equal values (compared as floats). */
        private static double information(String op, double[] sorted) {
            int n = sorted.length;
            double tic = n * log2(n);
            int start = 0;
            for (int i = 1; i <= n; i++) {
                if (i == n || (float) sorted[i] != (float) sorted[start]) {
                    tic -= (i - start) * log2(i - start);
                    start = i;
                }
            }
            switch (op) {
                case "TIC":
                    return tic;
                case "MIC":
                    return tic / n;
                default:
                    return tic / n / log2(n);
            }
        }

        private static double log2(double v) {
            return Math.log(v) / Math.log(2);
        }
    }
}
