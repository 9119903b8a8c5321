/*
 * Base for chiral settings. It stores the nCi and ci flags plus the START..END range and STEP that
 * subclasses use to generate values. Each setter stores its flag and then calls validate, which
 * forces nCi on and throws MDParamException when both flags are off.
 */
package lornevex.configuration.descriptors.params;

import exceptions.MDParamException;

import lornevex.configuration.descriptors.IParamsHead;

public abstract class AChiralParam implements IParamsHead {

    protected boolean nCi;
    protected boolean ci;

    /**
     * 0.25 is exact in binary floating point, so stepping from -3 hits 0 and 3 exactly and
     * equality tests on them hold.
     */
    protected static final double STEP = 0.25;
    protected static final double START = -3;
    protected static final double END = 3;

    protected AChiralParam() {
        this.setDefault();
    }

    /**
     * Copies both flags through the getters without validating, so conf must not be null.
     */
    protected AChiralParam(AChiralParam conf) {
        this.ci = conf.isCi();
        this.nCi = conf.isnCi();
    }

    protected AChiralParam(boolean nCi, boolean ci) {
        this.nCi = nCi;
        this.ci = ci;
    }

    public boolean isnCi() {
        return this.nCi;
    }

    public void setnCi(boolean nCi) throws MDParamException {
        this.nCi = nCi;
        this.validate();
    }

    public boolean isCi() {
        return this.ci;
    }

    public void setCi(boolean ci) throws MDParamException {
        this.ci = ci;
        this.validate();
    }

    @Override
    public final void setDefault() {
        this.nCi = true;
        this.ci = false;
    }

    @Override
    public void validate() throws MDParamException {
        if (!this.nCi && !this.ci) {
            this.nCi = true;
            throw new MDParamException("Invalid Chiral configuration for descriptors, set Chiral to non chiral configuration!!!");
        }
    }
}
