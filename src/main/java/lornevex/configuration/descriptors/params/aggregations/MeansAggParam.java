/*
 * Five flags each enable one mean label; getValues joins the enabled ones in the fixed order GM,
 * AM, P2, P3, HM, and isAllFalse lets AggregationsParam detect an empty group. All flags start
 * true, whether set by the no-arg constructor or by setDefault.
 */
package lornevex.configuration.descriptors.params.aggregations;

import java.io.Serializable;

public final class MeansAggParam  implements Serializable {
    private boolean gm;
    private boolean am;
    private boolean p2;
    private boolean p3;
    private boolean hm;

    public MeansAggParam() {
        p2 = true;
        p3 = true;
        am = true;
        gm = true;
        hm = true;
    }

    public String[]getValues(){
        // Every label after GM carries a leading comma, so with gm off the string begins with one,
        // which the check below strips: gm false, am and hm true gives ",AM,HM", then "AM" and
        // "HM".
        String values = gm? "GM":"";
        values = values.concat(am?",AM":"");
        values = values.concat(p2?",P2":"");
        values = values.concat(p3?",P3":"");
        values = values.concat(hm?",HM":"");
        // No flag set gives a zero-length array, unlike the class group's getValues, which returns
        // one empty string.
        if(values.isEmpty()){ //no aggregation
            return new String[0];
        }
        if(values.charAt(0) == ','){
            values = values.substring(1);
        }
        char lastChar = values.charAt(values.length()-1);
        if(lastChar == ','){
            values = values.substring(0,values.length() -1);
        }
        return values.split(",");
    }

    public MeansAggParam(boolean gm, boolean am, boolean p2, boolean p3, boolean hm) {
        this.gm = gm;
        this.am = am;
        this.p2 = p2;
        this.p3 = p3;
        this.hm = hm;
    }

    /**
     * Copies each primitive flag, so the two objects change independently afterwards.
     */
    public MeansAggParam(MeansAggParam conf){
        this.gm = conf.isGm();
        this.am = conf.isAm();
        this.p2 = conf.isP2();
        this.p3 = conf.isP3();
        this.hm = conf.isHm();
    }

    public boolean isAllFalse(){
        return !gm && !am && !p2  && !p3 && !hm ;
    }

    public boolean isGm() {
        return gm;
    }

    public void setGm(boolean gm) {
        this.gm = gm;
    }

    public boolean isAm() {
        return am;
    }

    public void setAm(boolean am) {
        this.am = am;
    }

    public boolean isP2() {
        return p2;
    }

    public void setP2(boolean p2) {
        this.p2 = p2;
    }

    public boolean isP3() {
        return p3;
    }

    public void setP3(boolean p3) {
        this.p3 = p3;
    }

    public boolean isHm() {
        return hm;
    }

    public void setHm(boolean hm) {
        this.hm = hm;
    }
    public void setDefault() {
        p2 = true;
        p3 = true;
        am = true;
        gm = true;
        hm = true;
    }
}
