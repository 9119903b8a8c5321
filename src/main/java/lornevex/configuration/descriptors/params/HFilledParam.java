/*
 * Holds two hydrogen switches and maps them to option suffixes in this order: notHFilled gives an
 * empty string and hFilled gives "H". Each setter stores its flag and then calls validate, which
 * turns hFilled back on and throws MDParamException when both are off. The two-argument
 * constructor does not validate.
 */
package lornevex.configuration.descriptors.params;

import exceptions.MDParamException;

import java.util.LinkedList;
import java.util.List;

import lornevex.configuration.descriptors.IParamsHead;

public final class HFilledParam implements IParamsHead {

    private boolean hFilled;
    private boolean notHFilled;

    public HFilledParam() {
        this.setDefault();
    }

    public HFilledParam(boolean hFilled, boolean notHFilled) {
        this.hFilled = hFilled;
        this.notHFilled = notHFilled;
    }

    public boolean isIsHFilled() {
        return this.hFilled;
    }

    public void setIsHFilled(boolean hFilled) throws MDParamException {
        this.hFilled = hFilled;
        this.validate();
    }

    public boolean isIsNotHFilled() {
        return this.notHFilled;
    }

    public void setIsNotHFilled(boolean notHFilled) throws MDParamException {
        this.notHFilled = notHFilled;
        this.validate();
    }

    @Override
    public String[] getValues() {

        List<String> values = new LinkedList<>();

        // With the defaults, the result is the empty string followed by "H".
        if (this.isIsNotHFilled()) {
            values.add("");
        }

        if (this.isIsHFilled()) {
            values.add("H");
        }

        return values.toArray(new String[0]);
    }

    @Override
    public void validate() throws MDParamException {
        if (!this.notHFilled && !this.hFilled) {
            // hFilled is restored before the throw, so the object still yields "H" if the caller
            // catches the exception.
            this.hFilled = true;
            throw new MDParamException("Invalid hydrogen atom configuration, hydrogen atom will consider!!!");
        }
    }

    @Override
    public void setDefault() {
        this.hFilled = true;
        this.notHFilled = true;
    }
}
