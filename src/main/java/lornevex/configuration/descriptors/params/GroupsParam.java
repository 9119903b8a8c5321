/*
 * Holds eight group switches. Seven of them (a, c, d, g, m, p, x) count as local for isLocal and
 * setLocals, and t stands apart. getValues lists the enabled switches as single-letter labels in
 * the fixed order M, C, P, X, D, A, T, G. Setters and setLocals change flags and then call
 * validate, which turns t back on and throws MDParamException when every switch is off. The
 * constructors, the copy constructor included, assign flags directly without validating.
 */
package lornevex.configuration.descriptors.params;

import exceptions.MDParamException;

import java.util.LinkedList;
import java.util.List;

import lornevex.configuration.descriptors.IParamsHead;

public final class GroupsParam implements IParamsHead {

    private boolean t;
    private boolean a;
    private boolean c;
    private boolean d;
    private boolean g;
    private boolean m;
    private boolean p;
    private boolean x;

    public GroupsParam() {
        this.setDefault();
    }

    /**
     * True when any of the seven non-t switches is on, so t alone gives false even though validate
     * accepts it.
     */
    public boolean isLocal() {
        return this.a || this.c || this.d || this.g || this.m || this.p || this.x;
    }

    @Override
    public void setDefault() {
        this.g = true;
        this.x = true;
        this.p = true;
        this.m = true;
        this.d = true;
        this.c = true;
        this.a = true;
        this.t = true;
    }

    /**
     * Sets all seven local switches at once and leaves t unchanged. With t off, setLocals(false)
     * fails validation, which then turns t on and throws.
     */
    public void setLocals(boolean flg) throws MDParamException {
        this.x = flg;
        this.p = flg;
        this.m = flg;
        this.g = flg;
        this.d = flg;
        this.c = flg;
        this.a = flg;
        this.validate();
    }

    @Override
    public String[] getValues() {

        List<String> values = new LinkedList<>();

        // The label order differs from the field order and is fixed here: M first, G last, and
        // with defaults all eight labels come back.
        if (this.m) {
            values.add("M");
        }
        if (this.c) {
            values.add("C");
        }
        if (this.p) {
            values.add("P");
        }
        if (this.x) {
            values.add("X");
        }
        if (this.d) {
            values.add("D");
        }
        if (this.a) {
            values.add("A");
        }
        if (this.t) {
            values.add("T");
        }
        if (this.g) {
            values.add("G");
        }

        return values.toArray(new String[0]);
    }

    /**
     * Stores the flags as given. An all-false call is accepted here and only corrected when a
     * setter or validate runs.
     */
    public GroupsParam(boolean t, boolean a, boolean c, boolean d, boolean g, boolean m, boolean p, boolean x) {
        this.t = t;
        this.a = a;
        this.c = c;
        this.d = d;
        this.g = g;
        this.m = m;
        this.p = p;
        this.x = x;
    }

    public GroupsParam(GroupsParam conf) {
        // Copies each flag through conf's getters, so conf must not be null. Later changes to conf
        // do not affect this object, since the fields are primitives.
        this.t = conf.isT();
        this.a = conf.isA();
        this.c = conf.isC();
        this.d = conf.isD();
        this.g = conf.isG();
        this.m = conf.isM();
        this.p = conf.isP();
        this.x = conf.isX();
    }

    public boolean isT() {
        return this.t;
    }

    public void setT(boolean t) throws MDParamException {
        this.t = t;
        this.validate();
    }

    public boolean isA() {
        return this.a;
    }

    public void setA(boolean a) throws MDParamException {
        this.a = a;
        this.validate();
    }

    public boolean isC() {
        return this.c;
    }

    public void setC(boolean c) throws MDParamException {
        this.c = c;
        this.validate();
    }

    public boolean isD() {
        return this.d;
    }

    public void setD(boolean d) throws MDParamException {
        this.d = d;
        this.validate();
    }

    public boolean isG() {
        return this.g;
    }

    public void setG(boolean g) throws MDParamException {
        this.g = g;
        this.validate();
    }

    public boolean isM() {
        return this.m;
    }

    public void setM(boolean m) throws MDParamException {
        this.m = m;
        this.validate();
    }

    public boolean isP() {
        return this.p;
    }

    public void setP(boolean p) throws MDParamException {
        this.p = p;
        this.validate();
    }

    public boolean isX() {
        return this.x;
    }

    public void setX(boolean x) throws MDParamException {
        this.x = x;
        this.validate();
    }

    @Override
    public void validate() throws MDParamException {

        boolean flg = this.a || this.c || this.d || this.g || this.m || this.p || this.x || this.t;

        if (!flg) {
            // t is restored before the throw, so a caught exception still leaves getValues
            // returning "T".
            this.t = true;
            throw new MDParamException("Invalid groups configuration, set group configuration to analyze total molecule!!!");
        }
    }
}
