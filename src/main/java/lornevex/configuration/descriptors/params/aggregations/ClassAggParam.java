/*
 * Holds ten on/off flags for classic aggregation operators and turns them into labels in two
 * separate ways: getTics covers only mic, sic and tic, while getValues covers none, es, ib and the
 * four seven-entry families ac, gv, ts and kh. Both builders append comma-terminated labels, drop
 * the final comma and split on commas. The none flag counts in isAllFalse but setAllTrue leaves it
 * as it is.
 */
package lornevex.configuration.descriptors.params.aggregations;

import java.io.Serializable;

public final  class ClassAggParam implements Serializable{
    private boolean ac;
    private boolean gv;
    private boolean ts;
    private boolean ib;
    private boolean es;
    private boolean kh;
    private boolean mic;
    private boolean tic;
    private boolean sic;
    private boolean none;


    public ClassAggParam(){
        setDefault();
    }
    public ClassAggParam(boolean ac, boolean gv, boolean ts, boolean ib, boolean es, boolean kh, boolean mic, boolean tic, boolean sic, boolean none) {
        this.ac = ac;
        this.gv = gv;
        this.ts = ts;
        this.ib = ib;
        this.es = es;
        this.kh = kh;
        this.mic = mic;
        this.tic = tic;
        this.sic = sic;
        this.none = none;
    }

    public ClassAggParam(ClassAggParam conf){
        this.ac = conf.isAc();
        this.gv = conf.isGv();
        this.ts = conf.isTs();
        this.ib = conf.isIb();
        this.es = conf.isEs();
        this.kh = conf.isKh();
        this.mic = conf.isMic();
        this.tic = conf.isTic();
        this.sic = conf.isSic();
        this.none = conf.isNone();
    }

    /**
     * no vuelve [,] si esta todo false
     */
    public String[]getTics(){
        // Labels come out in the order MIC, SIC, TIC regardless of field order; with all three
        // false the result is a zero-length array, not an array holding one empty string.
        String values = mic? "MIC,":"";
        values = values.concat(sic?"SIC,":"");
        values = values.concat(tic?"TIC,":"");
        if(values.isEmpty()){
            return new String[0];
        }

        char lastChar = values.charAt(values.length()-1);
        if(lastChar == ','){
            values = values.substring(0,values.length() -1);
        }
        return values.split(",");
    }

    public String[]getValues(){
        // A set none flag puts a leading comma in the string, and split keeps the empty string
        // before it, so the array starts with "". Defaults give "", ES, IB and seven each of AC,
        // GV and TS: 24 entries.
        String values = none?",":"";
        values = values.concat(es?"ES,":"");
        values = values.concat(ib?"IB,":"");

        values = values.concat(ac?"AC[1],AC[2],AC[3],AC[4],AC[5],AC[6],AC[7],":"");
        values = values.concat(gv?"GV[1],GV[2],GV[3],GV[4],GV[5],GV[6],GV[7],":"");
        values = values.concat( ts?"TS[1],TS[2],TS[3],TS[4],TS[5],TS[6],TS[7],":"");
        values = values.concat( kh?"KH[1],KH[2],KH[3],KH[4],KH[5],KH[6],KH[7]," :"");

        // All flags false yields a one-element array holding "", the same as none alone, because
        // "," loses its comma and splitting "" returns [""].
        if(values.isEmpty()){ //no aggregation
            return new String[]{""};
        }
        char lastChar = values.charAt(values.length()-1);
        if(lastChar == ','){
            values = values.substring(0,values.length() -1);
        }
        return values.split(",");
    }

    public boolean isNone() {
        return none;
    }

    public void setNone(boolean none) {
        this.none = none;
    }

    public boolean isAc() {
        return ac;
    }

    public void setAc(boolean ac) {
        this.ac = ac;
    }

    public boolean isGv() {
        return gv;
    }

    public void setGv(boolean gv) {
        this.gv = gv;
    }

    public boolean isTs() {
        return ts;
    }

    public void setTs(boolean ts) {
        this.ts = ts;
    }

    public boolean isIb() {
        return ib;
    }

    public void setIb(boolean ib) {
        this.ib = ib;
    }

    public boolean isEs() {
        return es;
    }

    public void setEs(boolean es) {
        this.es = es;
    }

    public boolean isKh() {
        return kh;
    }

    public void setKh(boolean kh) {
        this.kh = kh;
    }

    public boolean isMic() {
        return mic;
    }

    public void setMic(boolean mic) {
        this.mic = mic;
    }

    public boolean isTic() {
        return tic;
    }

    public void setTic(boolean tic) {
        this.tic = tic;
    }

    public boolean isSic() {
        return sic;
    }

    public void setSic(boolean sic) {
        this.sic = sic;
    }

    /**
     * kh is the only flag left false by default; every other flag, none included, starts true.
     */
    public void setDefault(){
        kh = false;
        
        es = true;
        ts = true;
        gv = true;
        ac = true;
        ib = true;

        sic = true;
        tic = true;
        mic = true;
        none = true;
    }

    /**
     * The none flag is not changed here.
     */
    public void setAllTrue(){
        sic = true;
        tic = true;
        mic = true;
        es = true;
        ts = true;
        gv = true;
        ac = true;
        kh = true;
        ib = true;

    }

    /**
     * Includes none, so a group with only none set is not all-false even though getValues then
     * yields just an empty label.
     */
    public boolean isAllFalse(){
        return !ib && !kh && !ac && !gv && !ts && !es && !mic && !tic && !sic && ! none;
    }
}
