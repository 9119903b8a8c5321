package lornevex.descriptors;

import org.openscience.cdk.config.Elements;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.qsar.AbstractAtomicDescriptor;
import org.openscience.cdk.qsar.DescriptorSpecification;
import org.openscience.cdk.qsar.DescriptorValue;
import org.openscience.cdk.qsar.IAtomicDescriptor;
import org.openscience.cdk.qsar.result.DoubleArrayResult;

/**
 * Kier-Hall intrinsic state of an atom, I = ((2/N)^2 * dv + 1) / d, where N is the principal
 * quantum number of the atom, dv its valence electrons less its attached hydrogens and d its
 * heavy-atom neighbours. A CH3 carbon gives 2, a carbonyl oxygen 7.
 *
 */
public class IntrinsicStateDescriptor extends AbstractAtomicDescriptor implements IAtomicDescriptor {

    private static final String[] NAMES = {"IState"};

    @Override
    public DescriptorSpecification getSpecification() {
        return new DescriptorSpecification("intrinsicState", this.getClass().getName(), "lornevex");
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
        // The descriptor has no parameters.
    }

    @Override
    public Object[] getParameters() {
        return new Object[0];
    }

    @Override
    public String[] getDescriptorNames() {
        return NAMES;
    }

    /**
     * Computes the intrinsic state of an atom.
     *
     * @param atom atom to compute.
     * @param container molecule of the atom.
     * @return a {@link DoubleArrayResult} whose entry 0 is the intrinsic state.
     */
    @Override
    public DescriptorValue calculate(IAtom atom, IAtomContainer container) {
        Elements element = Elements.ofNumber(atom.getAtomicNumber());
        // valence electrons from the group: 1 and 2 for s-block groups, group - 10 for 13 to 18
        int valence = element.group() > 12 ? element.group() - 10 : element.group();
        int hydrogens = atom.getImplicitHydrogenCount() == null ? 0 : atom.getImplicitHydrogenCount();
        int heavy = 0;
        for (IAtom neighbour : container.getConnectedAtomsList(atom)) {
            if (neighbour.getAtomicNumber() == 1) {
                hydrogens++;
            } else {
                heavy++;
            }
        }
        double n = element.period();
        DoubleArrayResult result = new DoubleArrayResult(1);
        result.add(((2 / n) * (2 / n) * (valence - hydrogens) + 1) / heavy);
        return new DescriptorValue(getSpecification(), getParameterNames(), getParameters(), result, NAMES);
    }
}
