/*
 * Groups four flag sets (norms, means, statistics and classic operators) into one descriptor
 * aggregation configuration. getValues flattens the enabled norm, mean and statistic labels plus
 * the classic MIC/SIC/TIC labels into one array, while getClassArrayString exposes the other
 * classic labels separately. Each setter stores the new group, then calls validate, which repairs
 * an empty configuration before throwing, so a caught MDParamException leaves the object already
 * corrected.
 */
package lornevex.configuration.descriptors.params.aggregations;

import exceptions.MDParamException;

import java.util.Arrays;
import java.util.stream.Collectors;

import lornevex.configuration.descriptors.IParamsHead;

public final class AggregationsParam implements IParamsHead{
    private NormsAggParam norms;
    private MeansAggParam means;
    private StatisticsAggParam sta;
    private ClassAggParam clas;

    public AggregationsParam() {
        setDefault();
    }

    /**
     * These come from the class group's getValues, a different set from the MIC/SIC/TIC labels
     * that getValues here appends.
     */
    public String[] getClassArrayString(){
        return clas.getValues();
    }


    @Override
    public String[] getValues() {
        String[] normS = norms.getValues();
        String[] meanS =  means.getValues();
        String[] staS = sta.getValues();
        String[] ics = clas.getTics();


        // copyOf sizes the array for all four groups and copies in the norm labels; the arraycopy
        // calls fill the null tail with means, statistics, then tics. By default, means add 5,
        // statistics 12 and tics 3.
        String[] res = Arrays.copyOf(normS, normS.length + meanS.length + staS.length + ics.length);

        System.arraycopy(meanS, 0, res, normS.length, meanS.length);
        System.arraycopy(staS, 0, res, normS.length + meanS.length, staS.length);
        System.arraycopy(ics, 0, res, normS.length + meanS.length + staS.length, ics.length);

        return res;
    }


    /**
     * Stores the groups as given without calling validate, so an all-false combination is only
     * caught by a later setter or validate call.
     */
    public AggregationsParam(NormsAggParam norms, MeansAggParam means, StatisticsAggParam sta, ClassAggParam clas) {
        this.norms = norms;
        this.means = means;
        this.sta = sta;
        this.clas = clas;
    }

    public NormsAggParam getNorms() {
        return norms;
    }

    public void setNorms(NormsAggParam norms) throws MDParamException {
        this.norms = norms;
        validate();
    }

    public MeansAggParam getMeans() {
        return means;
    }

    public void setMeans(MeansAggParam means) throws MDParamException{
        this.means = means;
        validate();
    }

    public StatisticsAggParam getSta() {
        return sta;
    }

    public void setSta(StatisticsAggParam sta)throws MDParamException {
        this.sta = sta;
        validate();
    }

    public ClassAggParam getClas() {
        return clas;
    }

    public void setClas(ClassAggParam clas)throws MDParamException {
        this.clas = clas;
        validate();
    }


    @Override
    public void setDefault() {
        norms = new NormsAggParam();
        means = new MeansAggParam();
        sta = new StatisticsAggParam();
        clas = new ClassAggParam();
    }

    @Override
    public void validate() throws MDParamException {
        // With no norm, mean or statistic flag set, N1 is switched on in norms; if the classic
        // group is also empty, none, MIC, SIC and TIC are enabled too. Both changes happen before
        // the throw.
        if (norms.isAllFalse() && means.isAllFalse() && sta.isAllFalse()) {
            if (clas.isAllFalse()) {
                norms.setN1(true);
                clas.setNone(true);
                clas.setMic(true);
                clas.setSic(true);
                clas.setTic(true);
                    throw new MDParamException("Invalid aggregation configuration for descriptors, set aggregation to use Manhattan distance and dont use any classical operator!!!");
            } else {
                norms.setN1(true);
                throw new MDParamException("Invalid aggregation configuration for descriptors, set aggregation to use Manhattan distance!!!");
            }
        }else{
            // A non-classic flag is set, but an all-false classic group still gets none, MIC, SIC
            // and TIC enabled before the exception.
            if (clas.isAllFalse()) {
                clas.setNone(true);
                clas.setMic(true);
                clas.setSic(true);
                clas.setTic(true);
                throw new MDParamException("Invalid classic aggregation configuration for descriptors, set classic aggregation to dont use any classical operator!!!");
            }
        }
    }

    /**
     * Uses the class group's getValues, so Classics omits MIC/SIC/TIC and begins with an empty
     * entry when none is set.
     */
    public String string4Print(){
        String n = Arrays.stream(norms.getValues()).collect(Collectors.joining(",","[","]"));
        String m = Arrays.stream(means.getValues()).collect(Collectors.joining(",","[","]"));
        String s = Arrays.stream(sta.getValues()).collect(Collectors.joining(",","[","]"));
        String c = Arrays.stream(clas.getValues()).collect(Collectors.joining(",","[","]"));
        return "Aggregation Operator{\n" +
                "\t\t\t\t\t\t\t\t\t\t Norms="+n +",\n" +
                "\t\t\t\t\t\t\t\t\t\t Means="+m+",\n" +
                "\t\t\t\t\t\t\t\t\t\t statistics="+s+",\n" +
                "\t\t\t\t\t\t\t\t\t\t Classics="+c +"\n"+
                "\t\t\t\t\t\t\t\t"+ '}';
    }
}
