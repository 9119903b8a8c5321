/*
 * Holds two matrix-base switches, ab and bb, and lists "AB" and then "BB" for those that are on.
 * Each setter stores its flag and then calls validate, which turns ab back on and throws
 * MDParamException when both are off. The two-argument constructor assigns the flags without that
 * check.
 */
package lornevex.configuration.descriptors.mas.params;

import exceptions.MDParamException;

import java.util.LinkedList;
import java.util.List;

import lornevex.configuration.descriptors.IParamsHead;

public final class MasMatrixBaseParam implements IParamsHead {

    private boolean ab;
    private boolean bb;

    public MasMatrixBaseParam() {
        this.setDefault();
    }

    public MasMatrixBaseParam(boolean ab, boolean bb) {
        this.ab = ab;
        this.bb = bb;
    }

    public boolean isAb() {
        return this.ab;
    }

    public void setAb(boolean ab) throws MDParamException {
        this.ab = ab;
        this.validate();
    }

    public boolean isBb() {
        return this.bb;
    }

    public void setBb(boolean bb) throws MDParamException {
        this.bb = bb;
        this.validate();
    }

    @Override
    public String[] getValues() {

        List<String> values = new LinkedList<>();

        if (this.ab) {
            values.add("AB");
        }
        if (this.bb) {
            values.add("BB");
        }

        return values.toArray(new String[0]);
    }

    @Override
    public void setDefault() {
        this.bb = true;
        this.ab = true;
    }

    @Override
    public void validate() throws MDParamException {
        if (!this.ab && !this.bb) {
            // ab is restored before the exception is thrown, so a caught failure still leaves
            // getValues returning "AB".
            this.ab = true;
            throw new MDParamException("Invalid matrix base configuration for Mas descriptors, set base to Atom base!!!");
        }
    }
}
