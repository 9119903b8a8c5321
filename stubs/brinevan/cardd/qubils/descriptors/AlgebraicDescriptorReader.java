package brinevan.cardd.qubils.descriptors;

/*
 * STAND-IN for brinevan.cardd.qubils.descriptors.AlgebraicDescriptorReader of the
 * brinevan.cardd.qubils descriptor library, which no package registry serves (see the README).
 * It reads a heading in the layout the project's AMasHead writes,
 *
 *   [classic_]agg_algform_ab_chiral_2_formOrder[_H][_o|_n]_group_cutoff_prop[_MAS]
 *
 * (for example "AC[3]_N2_B_AB_nCi_2_SS4_H_n_M_KA_m-c_MAS"), and keeps what
 * AlgebraicDescriptorFactory needs to compute it; the value computed is said at the top of
 * AlgebraicDescriptorFactory. The classic operator, chirality, group and cutoff are checked for
 * presence only and take no part in the value; so does the diagonal token "o".
 */

import java.util.Map;
import java.util.Set;

import brinevan.cardd.qubils.exceptions.BrinevanException;

/**
 * Reads an algebraic descriptor heading.
 */
public class AlgebraicDescriptorReader {

    /** Aggregation operators. */
    private static final Set<String> AGGREGATIONS = Set.of("N1", "N2", "N3", "GM", "AM", "P2", "P3", "HM", "V", "S",
            "K", "SD", "VC", "RA", "Q1", "Q2", "Q3", "I50", "MX", "MN", "MIC", "SIC", "TIC");

    /** Property codes of the headings. */
    private static final Map<String, Property> PROPERTIES = Map.ofEntries(
            Map.entry("a", Property.alogp), Map.entry("c", Property.charge), Map.entry("e", Property.electronegativity),
            Map.entry("m", Property.mass), Map.entry("p", Property.polarizability), Map.entry("psa", Property.psa),
            Map.entry("r", Property.refractivity), Map.entry("v", Property.vdw), Map.entry("s", Property.softness),
            Map.entry("h", Property.hardness), Map.entry("alk", Property.alikhanidi), Map.entry("li", Property.li),
            Map.entry("est", Property.electrotopologicalstate), Map.entry("ec", Property.eccentricconnectivity),
            Map.entry("ku", Property.kupchick), Map.entry("hx", Property.huxu),
            Map.entry("dc2", Property.distancecounting2), Map.entry("dc3", Property.distancecounting3),
            Map.entry("dc4", Property.distancecounting4));

    /** The heading read. */
    final String heading;
    /** Aggregation operator (N1, GM, ..., TIC). */
    final String aggregation;
    /** Algebraic form: F (linear), B (bilinear) or Q (quadratic). */
    final char algebraicForm;
    /** True for the atom adjacency (AB), false for the bond adjacency (BB). */
    final boolean atomBased;
    /** Matrix form: NS, SS or MP. */
    final String matrixForm;
    /** Power of the matrix. */
    final int order;
    /** True when hydrogens take part. */
    final boolean hydrogens;
    /** True when lone pairs go on the diagonal. */
    final boolean lonePairs;
    /** One property, or two for the bilinear form. */
    final Property[] properties;

    /**
     * Reads a heading.
     *
     * @param heading heading in the layout the project's AMasHead writes.
     * @throws BrinevanException if the heading is not in that layout or names an unknown value.
     */
    public AlgebraicDescriptorReader(String heading) throws BrinevanException {
        this.heading = heading;
        try {
            String[] t = heading.split("_");
            int i = t[0].matches("ES|IB|(AC|GV|TS|KH)\\[\\d+\\]") ? 1 : 0;
            String agg = t[i++];
            aggregation = check(agg, AGGREGATIONS.contains(agg), "aggregation operator");
            String form = t[i++];
            algebraicForm = check(form, form.matches("[FBQ]"), "algebraic form").charAt(0);
            String base = t[i++];
            atomBased = check(base, base.matches("AB|BB"), "matrix base").equals("AB");
            i++; // chirality
            check(t[i], t[i].equals("2"), "tuple");
            String formOrder = t[++i];
            matrixForm = check(formOrder.substring(0, 2), formOrder.substring(0, 2).matches("NS|SS|MP"), "matrix form");
            order = Integer.parseInt(formOrder.substring(2));
            check(formOrder, order >= 0, "order");
            i++;
            hydrogens = t[i].equals("H");
            if (hydrogens) {
                i++;
            }
            lonePairs = t[i].equals("n");
            if (lonePairs || t[i].equals("o")) {
                i++;
            }
            i += 2; // group, cutoff
            String[] props = t[i].split("-");
            check(t[i], props.length == (algebraicForm == 'B' ? 2 : 1), "property");
            properties = new Property[props.length];
            for (int p = 0; p < props.length; p++) {
                properties[p] = PROPERTIES.get(props[p]);
                check(props[p], properties[p] != null, "property");
            }
            check(heading, t.length == i + 1 || (t.length == i + 2 && t[i + 1].equals("MAS")), "heading");
        } catch (RuntimeException ex) {
            throw new BrinevanException(String.format("Heading %s cannot be read", heading), ex);
        }
    }

    private static String check(String value, boolean ok, String what) {
        if (!ok) {
            throw new IllegalArgumentException(String.format("Unknown %s %s", what, value));
        }
        return value;
    }
}
