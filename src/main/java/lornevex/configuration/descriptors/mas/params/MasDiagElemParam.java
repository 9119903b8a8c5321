/*
 * Holds two diagonal-element switches and maps them to suffix strings, in this order: none gives
 * an empty string and lp gives "n". Each setter stores its flag and then calls validate, which
 * turns none back on and throws MDParamException when both are off. The two-argument constructor
 * skips that check.
 */
package lornevex.configuration.descriptors.mas.params;

import exceptions.MDParamException;

import java.util.LinkedList;
import java.util.List;

import lornevex.configuration.descriptors.IParamsHead;

public final class MasDiagElemParam implements IParamsHead {

    private boolean lp;
    private boolean none;

    public MasDiagElemParam() {
        this.setDefault();
    }

    public MasDiagElemParam(boolean lp, boolean none) {
        this.lp = lp;
        this.none = none;
    }

    @Override
    public String[] getValues() {

        List<String> values = new LinkedList<>();

        // With the defaults, getValues returns two entries: the empty string first and "n" second.
        if (this.none) {
            values.add("");
        }
        if (this.lp) {
            values.add("n");
        }

        return values.toArray(new String[0]);
    }

    @Override
    public void setDefault() {
        this.none = true;
        this.lp = true;
    }

    public boolean isLp() {
        return this.lp;
    }

    public void setLp(boolean lp) throws MDParamException {
        this.lp = lp;
        this.validate();
    }

    public boolean isNone() {
        return this.none;
    }

    public void setNone(boolean none) throws MDParamException {
        this.none = none;
        this.validate();
    }

    @Override
    public void validate() throws MDParamException {
        if (!this.none && !this.lp) {
            // none is switched back on before the throw, so the object still yields an entry for
            // callers that catch the exception.
            this.none = true;
            throw new MDParamException("Invalid diagonal configuration, set diagonal to lone pair off");
        }
    }
}
