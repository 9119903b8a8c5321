/*
 * Holds four cutoff switches and turns them into option labels, where the lgp switch expands into
 * a fixed list of position and range labels. Each setter stores its flag and then calls validate,
 * which turns ka back on and throws MDParamException when all four are off. The four-argument
 * constructor does not validate, so an all-off object can exist until a setter or validate runs.
 */
package lornevex.configuration.descriptors.mas.params;

import exceptions.MDParamException;

import java.util.LinkedList;
import java.util.List;

import lornevex.configuration.descriptors.IParamsHead;

public final class MasCutoffsParam implements IParamsHead {

    private boolean ka;
    private boolean srw;
    private boolean nsrw;
    private boolean lgp;

    public MasCutoffsParam() {
        this.setDefault();
    }

    public MasCutoffsParam(boolean ka, boolean srw, boolean nsrw, boolean lgp) {
        this.ka = ka;
        this.srw = srw;
        this.nsrw = nsrw;
        this.lgp = lgp;
    }

    @Override
    public String[] getValues() {

        List<String> values = new LinkedList<>();

        if (this.ka) {
            values.add("KA");
        }
        if (this.srw) {
            values.add("SRW");
        }
        if (this.nsrw) {
            values.add("NSRW");
        }
        if (this.lgp) {
            values.addAll(this.getLagP());
        }

        // The order is fixed as KA, SRW, NSRW, then the LGP labels, so the defaults give 3 + 36 =
        // 39 entries.
        return values.toArray(new String[0]);
    }

    public boolean isKa() {
        return this.ka;
    }

    public void setKa(boolean ka) throws MDParamException {
        this.ka = ka;
        this.validate();
    }

    public boolean isSrw() {
        return this.srw;
    }

    public void setSrw(boolean srw) throws MDParamException {
        this.srw = srw;
        this.validate();
    }

    public boolean isNsrw() {
        return this.nsrw;
    }

    public void setNsrw(boolean nsrw) throws MDParamException {
        this.nsrw = nsrw;
        this.validate();
    }

    public boolean isLgp() {
        return this.lgp;
    }

    public void setLgp(boolean lgp) throws MDParamException {
        this.lgp = lgp;
        this.validate();
    }

    @Override
    public void setDefault() {
        this.lgp = true;
        this.nsrw = true;
        this.srw = true;
        this.ka = true;
    }

    @Override
    public void validate() throws MDParamException {
        boolean flg = this.ka || this.srw || this.nsrw || this.lgp;

        if (!flg) {
            // ka is restored before the throw, so a caller that catches the exception keeps a
            // usable object that lists "KA".
            this.ka = true;
            throw new MDParamException("Invalid Cutoff configuration, cutoff set to keep all");
        }
    }

    // single positions LGP[i] and position ranges LGP[i-j] for 1 <= i < j <= 8
    private List<String> getLagP() {
        List<String> line = new LinkedList<>();

        for (int i = 1; i < 9; i++) {

            // For i=1 this adds LGP[1], then LGP[1-2] through LGP[1-8]. For i=8 it adds only
            // LGP[8], for 8 singles plus 28 ranges, 36 labels in all.
            line.add(String.format("LGP[%d]", i));
            for (int j = i + 1; j < 9; j++) {
                line.add(String.format("LGP[%d-%d]", i, j));
            }

        }

        return line;
    }

}
