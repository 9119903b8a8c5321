/*
 * Twelve flags each enable one statistic label; getValues lists the enabled ones in the fixed
 * order V, S, K, SD, VC, RA, Q1, Q2, Q3, I50, MX, MN, and isAllFalse lets AggregationsParam check
 * whether the group contributes anything. The no-arg constructor calls setDefault, which switches
 * all twelve on, so a default group yields twelve labels. The accessors use a get prefix rather
 * than is, and the copy constructor reads through them.
 */
package lornevex.configuration.descriptors.params.aggregations;

import java.io.Serializable;

public final class StatisticsAggParam implements Serializable{
    private boolean v;
    private boolean s;
    private boolean k;
    private boolean sd;
    private boolean vc;
    private boolean ra;
    private boolean q1;
    private boolean q2;
    private boolean q3;
    private boolean i50;
    private boolean mx;
    private boolean mn;

    public StatisticsAggParam(){
        setDefault();
    }
    public String[]getValues(){
        // V is written bare and every later label gets a leading comma, so with v off the string
        // starts with a comma that is removed below. Example: v false, k and mx true gives
        // ",K,MX", trimmed to "K,MX" and split into two labels.
        String values = v? "V":"";
        values = values.concat(s?",S":"");
        values = values.concat(k?",K":"");
        values = values.concat(sd?",SD":"");
        values = values.concat(vc?",VC":"");
        values = values.concat(ra?",RA":"");
        values = values.concat(q1?",Q1":"");
        values = values.concat(q2?",Q2":"");
        values = values.concat(q3?",Q3":"");
        values = values.concat(i50?",I50":"");
        values = values.concat(mx?",MX":"");
        values = values.concat(mn?",MN":"");
        // No flag set returns a zero-length array, so AggregationsParam's getValues adds nothing
        // for this group.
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
    /**
     * Parameter order follows the label order of getValues.
     */
    public StatisticsAggParam(boolean v, boolean s, boolean k, boolean sd, boolean vc, boolean ra, boolean q1, boolean q2, boolean q3, boolean i50, boolean mx, boolean mn) {
        this.v = v;
        this.s = s;
        this.k = k;
        this.sd = sd;
        this.vc = vc;
        this.ra = ra;
        this.q1 = q1;
        this.q2 = q2;
        this.q3 = q3;
        this.i50 = i50;
        this.mx = mx;
        this.mn = mn;
    }

    /**
     * Copies each primitive flag through its getter, so later changes to either object do not
     * reach the other.
     */
    public StatisticsAggParam(StatisticsAggParam conf){
        this.v = conf.getV();
        this.s = conf.getS();
        this.k = conf.getK();
        this.sd = conf.getSd();
        this.vc = conf.getVc();
        this.ra = conf.getRa();
        this.q1 = conf.getQ1();
        this.q2 = conf.getQ2();
        this.q3 = conf.getQ3();
        this.i50 = conf.getI50();
        this.mx = conf.getMx();
        this.mn = conf.getMn();
    }

    public boolean getV() {
        return v;
    }

    public void setV(boolean v) {
        this.v = v;
    }

    public boolean getS() {
        return s;
    }

    public void setS(boolean s) {
        this.s = s;
    }

    public boolean getK() {
        return k;
    }

    public void setK(boolean k) {
        this.k = k;
    }

    public boolean getSd() {
        return sd;
    }

    public void setSd(boolean sd) {
        this.sd = sd;
    }

    public boolean getVc() {
        return vc;
    }

    public void setVc(boolean vc) {
        this.vc = vc;
    }

    public boolean getRa() {
        return ra;
    }

    public void setRa(boolean ra) {
        this.ra = ra;
    }

    public boolean getQ1() {
        return q1;
    }

    public void setQ1(boolean q1) {
        this.q1 = q1;
    }

    public boolean getQ2() {
        return q2;
    }

    public void setQ2(boolean q2) {
        this.q2 = q2;
    }

    public boolean getQ3() {
        return q3;
    }

    public void setQ3(boolean q3) {
        this.q3 = q3;
    }

    public boolean getI50() {
        return i50;
    }

    public void setI50(boolean i50) {
        this.i50 = i50;
    }

    public boolean getMx() {
        return mx;
    }

    public void setMx(boolean mx) {
        this.mx = mx;
    }

    public boolean getMn() {
        return mn;
    }

    public void setMn(boolean mn) {
        this.mn = mn;
    }

    /**
     * Switches all twelve flags on; the no-arg constructor relies on this for its starting state.
     */
    public void setDefault(){
        mn = true;
        mx = true;
        i50= true;

        q3 = true;
        q2 = true;
        q1 = true;

        ra = true;
        vc = true;
        sd = true;
        k = true;
        s = true;
        v = true;
    }

    /**
     * True only when all twelve flags are off; AggregationsParam's validate combines this with the
     * norm and mean checks before forcing N1 on.
     */
    public boolean isAllFalse(){
        return !v && !s && !k && !sd && !vc && !ra && !q1 && !q2 && !q3 && !i50 && !mx && !mn;
    }
}
