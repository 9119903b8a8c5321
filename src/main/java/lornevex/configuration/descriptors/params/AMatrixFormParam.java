/*
 * Base for matrix-form settings, with three switches ns, ss and mp mapped to "NS", "SS" and "MP",
 * and an orden bound. getOrdenList expands orden into the strings "0" through orden. Each setter
 * stores its flag and then calls validate, which turns ns back on and throws MDParamException when
 * all three are off. orden is never assigned here, so its value comes from a subclass.
 */
package lornevex.configuration.descriptors.params;

import exceptions.MDParamException;

import java.util.LinkedList;
import java.util.List;

import lornevex.configuration.descriptors.IParamsHead;

public abstract class AMatrixFormParam implements IParamsHead {

    private boolean ns;
    private boolean ss;
    private boolean mp;
    /**
     * Boxed and left null by both constructors here, while getOrdenList unboxes it, so a subclass
     * has to assign it first.
     */
    protected Integer orden;

    protected AMatrixFormParam() {
        this.mp = true;
        this.ss = true;
        this.ns = true;
    }

    protected AMatrixFormParam(boolean ns, boolean ss, boolean mp) {
        this.ns = ns;
        this.ss = ss;
        this.mp = mp;
    }

    /**
     * Final, so every subclass lists the forms in the same NS, SS, MP order.
     */
    @Override
    public final String[] getValues() {

        List<String> values = new LinkedList<>();

        if (this.ns) {
            values.add("NS");
        }
        if (this.ss) {
            values.add("SS");
        }
        if (this.mp) {
            values.add("MP");
        }

        return values.toArray(new String[0]);
    }

    public String[] getOrdenList() {

        // orden 3 gives {"0","1","2","3"}, which is orden + 1 entries counting from zero.
        String[] ordenS = new String[this.orden + 1];
        for (int i = 0; i <= this.orden; i++) {
            ordenS[i] = Integer.toString(i);
        }

        return ordenS;
    }

    public boolean isNs() {
        return this.ns;
    }

    public void setNs(boolean ns) throws MDParamException {
        this.ns = ns;
        this.validate();
    }

    public boolean isSs() {
        return this.ss;
    }

    public void setSs(boolean ss) throws MDParamException {
        this.ss = ss;
        this.validate();
    }

    public boolean isMp() {
        return this.mp;
    }

    public void setMp(boolean mp) throws MDParamException {
        this.mp = mp;
        this.validate();
    }

    public Integer getOrden() {
        return this.orden;
    }

    @Override
    public void setDefault() {
        this.mp = true;
        this.ss = true;
        this.ns = true;
    }

    @Override
    public void validate() throws MDParamException {
        if (!this.ns && !this.ss && !this.mp) {
            // ns is restored before the throw, so a caller that catches the exception keeps at
            // least "NS".
            this.ns = true;
            throw new MDParamException("Invalid matrix form configuration, set matrix form to Non stochastic matriz form!!!");
        }
    }
}
