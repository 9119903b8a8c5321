/*
 * Extends Weka's Instances with one score per attribute (eva4Desc, kept in column order) and one
 * score for the whole set (evaSub). The static helpers reshape datasets while keeping those scores
 * aligned with their columns. reorderAtts sorts columns by score with the class first, merge
 * appends the other set's missing columns by name, Interception keeps only shared names, and
 * reorder ranks columns with an AMDEvaluationFunction and applies that order to other datasets.
 * Column deletions go through deleteAttributesByPos so the score array shrinks in step.
 */
package data;

import exceptions.MDEvaluationException;
import exceptions.BrinevanInstancesException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import lornevex.evaluation.attributeevaluation.AMDEvaluationFunction;

import utils.SortInstancesByAttribute;

import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instance;
import weka.core.Instances;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.Reorder;

public class BrinevanInstances extends Instances {

    //evaluation value of each attribute, indexed by attribute position
    private double[] eva4Desc;

    /**
     * Single score for the whole dataset, copied by the copy constructor, carried over by
     * reorderAtts and compared in equals.
     */
    private double evaSub;

    /**
     * Scores start at zero. Calls whose argument has the static type Instances land here even when
     * the object is a BrinevanInstances, as with the filter results in reorder.
     */
    public BrinevanInstances(Instances dataset) {
        super(dataset);
        eva4Desc = new double[dataset.numAttributes()];
        evaSub = 0;
    }

    public BrinevanInstances(BrinevanInstances dataset) {
        super(dataset);
        eva4Desc = new double[dataset.numAttributes()];
        // The scores are copied into a new array, so the copy and the source change their scores
        // independently.
        System.arraycopy(dataset.getEva4Desc(), 0, eva4Desc, 0, eva4Desc.length);
        evaSub = dataset.evaSub;
    }

    public BrinevanInstances(String name, ArrayList<Attribute> attInfo, int capacity) {
        super(name, attInfo, capacity);
        eva4Desc = new double[attInfo.size()];
        evaSub = 0;
    }

    public double[] getEva4Desc() {
        return eva4Desc;
    }

    /**
     * Copies into the existing array rather than replacing it. A longer input throws
     * ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining scores unchanged.
     */
    public void setEva4Desc(double[] eva4Desc) {
        System.arraycopy(eva4Desc, 0, this.eva4Desc, 0, eva4Desc.length);
    }

    public void setEva4DescPos(int pos, double v){
        this.eva4Desc[pos] = v;
    }

    public double getEva4Desc(int i){
        return this.eva4Desc[i];
    }

    public double getEvaSub() {
        return evaSub;
    }

    public void setEvaSub(double evaSub) {
        this.evaSub = evaSub;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BrinevanInstances)) return false;
        if (!super.equals(o)) return false;
        BrinevanInstances instances = (BrinevanInstances) o;
        // Both the dataset score and every attribute score take part on top of the Weka
        // comparison, so equal data with different scores is not equal.
        return Double.compare(instances.getEvaSub(), getEvaSub()) == 0 && Arrays.equals(getEva4Desc(), instances.getEva4Desc());
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(super.hashCode(), getEvaSub());
        result = 31 * result + Arrays.hashCode(getEva4Desc());
        return result;
    }

    /**
     * Returns a new dataset whose columns follow the order SortInstancesByAttribute.sortAndGetPos
     * gives for the scores, with the class attribute moved to position 0 and the scores permuted
     * the same way; the source is not modified.
     */
    public static BrinevanInstances reorderAtts(BrinevanInstances source) throws BrinevanInstancesException {
        //First order position according to eva4Desc value
        List<Integer> vOrdered = SortInstancesByAttribute.sortAndGetPos(source.getEva4Desc(), true);
        //move the class attribute to the front
        if (source.classIndex() != -1) {
            // Integer.valueOf makes this remove by value, not by index; e.g. order [1,2,0] with
            // class index 2 becomes [1,0] and then [2,1,0].
            vOrdered.remove(Integer.valueOf(source.classIndex()));
            vOrdered.add(0, source.classIndex());
        }
        int[] pos = vOrdered.stream().mapToInt(i -> i).toArray();
        double[] valuesSorted = new double[pos.length];
        AtomicInteger aPos = new AtomicInteger(0);
        // valuesSorted[k] is the score of the column that ends up at position k, so scores stay
        // attached to their columns after filtering.
        vOrdered.forEach(posValue -> valuesSorted[aPos.getAndIncrement()] = source.getEva4Desc(posValue));
        //Apply reorder filter
        try {
            Reorder reorder = new Reorder();
            reorder.setAttributeIndicesArray(pos);
            reorder.setInputFormat(source);
            // The filter output is wrapped with zero scores, so the permuted scores and the
            // dataset score are set explicitly afterwards.
            BrinevanInstances dest = new BrinevanInstances(Filter.useFilter(source, reorder));
            dest.setEva4Desc(valuesSorted);
            dest.setEvaSub(source.getEvaSub());
            return dest;
        } catch (Exception ex) {
            throw new BrinevanInstancesException("Error applying reorder filter", ex);
        }
    }

    //pos holds the attribute positions to delete, or the ones to keep when reverse is true
    public void deleteAttributesByPos(Set<Integer> pos, boolean reverse) throws Exception {
        Integer[] posInt;
        if (reverse){
            // In reverse mode the complement is built: each position from 0 to numAttributes()-1
            // that is not in pos is marked for deletion.
            int numDesc = numAttributes();
            List<Integer> posList = new LinkedList<>();
            for (int i = 0; i < numDesc; i++){
                if (!pos.contains(i))
                    posList.add(i);
            }
            posInt = posList.stream().sorted(Comparator.reverseOrder()).toArray(Integer[]::new);
        }
        else
            posInt = pos.stream().sorted(Comparator.reverseOrder()).toArray(Integer[]::new);
        // Deleting from highest to lowest index keeps the positions still to be deleted valid;
        // e.g. keeping {0,2} of four attributes deletes 3 and then 1.
        for (Integer i : posInt) {
            deleteAttributeAt(i);
        }
        // Rebuilds the score array without the deleted positions, keeping survivors in their old
        // relative order so they match the remaining columns; with nothing deleted the array is
        // left as is.
        if (posInt.length > 0) {
            double[] copy = new double[numAttributes()];
            int posNew = 0;
            for (int i = 0; i < eva4Desc.length; i++){
                int posI = i;
                Optional<Integer> found = Arrays.stream(posInt).filter(j -> j == posI).findFirst();
                if(!found.isPresent())
                    copy[posNew++] = eva4Desc[i];
            }
            eva4Desc = new double[copy.length];
            System.arraycopy(copy, 0, eva4Desc, 0, eva4Desc.length);
        }
    }

    /**
     * Joins two datasets column-wise, row by row: columns of insts11 followed by those of insts12
     * whose names are absent from insts11, e.g. [a,b] and [b,c] give [a,b,c]. A null side yields
     * the other one, both null yield null, and differing row counts throw
     * IllegalArgumentException.
     */
    public static BrinevanInstances merge(BrinevanInstances insts11, BrinevanInstances insts12) throws IllegalArgumentException{
        //verify
        if (insts11 == null && insts12 == null)
            return null;
        if (insts11 != null && insts12 == null)
            return insts11;
        if (insts11 == null)
            return insts12;
        if (insts11.numInstances() != insts12.numInstances())
            throw new IllegalArgumentException("Error merge Brinevan instances, number of instances dont match");
        List<Integer> indexs = new LinkedList<>();
        for (int i = 0; i < insts12.numAttributes(); i++) {
            // Columns are matched by name only; for a shared name insts11's column and values are
            // kept.
            Attribute attThis = insts11.attribute(insts12.attribute(i).name());
            if (attThis == null)
                indexs.add(i);
        }
        //attributes of insts11 followed by the ones of insts12 missing in insts11
        final ArrayList<Attribute> names;
        names = new ArrayList<>();
        for (int i = 0; i < insts11.numAttributes(); i++) {
            names.add(insts11.attribute(i));
        }
        for (int j : indexs) {
            names.add(insts12.attribute(j));
        }
        //creating instances
        BrinevanInstances tomIns = new BrinevanInstances("Union", names, insts11.numInstances());
        //merging values
        for (int i = 0; i < insts11.numInstances(); i++) {
            Instance ins = mergeInstance(insts11.instance(i), insts12.instance(i), indexs);
            // When rows carry real indexes they must match at each position, so both datasets must
            // list the same rows in the same order.
            if (ins instanceof IndexedDenseInstance && ((IndexedDenseInstance) insts11.instance(i)).getRealIndex() != ((IndexedDenseInstance) insts12.instance(i)).getRealIndex())
                throw new IllegalArgumentException(String.format("Instances index do not match(%d!=%d)", ((IndexedDenseInstance) insts11.instance(i)).getRealIndex(), ((IndexedDenseInstance) insts12.instance(i)).getRealIndex()));
            tomIns.add(ins);
        }
        //merging eva4Desc values
        double[] newValues = new double[names.size()];
        for (int j = 0; j < insts11.numAttributes(); j++) {
            newValues[j] = insts11.getEva4Desc(j);
        }
        int pos = insts11.numAttributes();
        for (int j : indexs) {
            newValues[pos++] = insts12.getEva4Desc(j);
        }
        tomIns.setEva4Desc(newValues);
        //set class index
        if (insts11.classIndex() > -1)
            tomIns.setClassIndex(insts11.classIndex());
        else if (insts12.classIndex() > -1) {
            // Otherwise the class is found by name in the merged set, which holds it either from
            // insts11 or among the appended columns.
            String nameIdx2 = insts12.classAttribute().name();
            Attribute attThis = tomIns.attribute(nameIdx2);
            tomIns.setClass(attThis);
        }
        return tomIns;
    }

    /**
     * Builds one row from inst1's values followed by inst2's values at posToAdd, with weight 1.
     * The real index comes from inst1 when both rows are IndexedDenseInstance, otherwise a plain
     * DenseInstance is returned.
     */
    private static Instance mergeInstance(Instance inst1, Instance inst2, List<Integer> posToAdd) {
        int m = 0;
        double[] newVals = new double[inst1.numAttributes() + posToAdd.size()];
        for (int j = 0; j < inst1.numAttributes(); j++) {
            newVals[m++] = inst1.value(j);
        }
        AtomicInteger pos = new AtomicInteger(inst1.numAttributes());
        posToAdd.forEach(pos2 -> newVals[pos.getAndIncrement()] = inst2.value(pos2));
        if (inst1 instanceof IndexedDenseInstance && inst2 instanceof IndexedDenseInstance)
            return new IndexedDenseInstance(((IndexedDenseInstance) inst1).getRealIndex(), 1, newVals);
        else
            return new DenseInstance(1, newVals);
    }

    /**
     * Returns a copy of insts11 restricted to columns whose names also appear in insts12, in
     * insts11's order and with their scores, or null when no name is shared; insts11 itself is
     * unchanged and row counts must match.
     */
    public static BrinevanInstances Interception(BrinevanInstances insts11, BrinevanInstances insts12) throws IllegalArgumentException, Exception {
        //verify
        if (insts11.numInstances() != insts12.numInstances())
            throw new IllegalArgumentException(String.format("Error intercepting Brinevan instances, number of attributes dont match"));
        Set<Integer> pos = new LinkedHashSet<>();
        for (int i=0; i < insts11.numAttributes(); i++) {
            for (int j = 0; j < insts12.numAttributes(); j++) {
                if(insts11.attribute(i).name().equals(insts12.attribute(j).name())) {
                    pos.add(i);
                    break;
                }
            }
        }
        BrinevanInstances res = new BrinevanInstances(insts11);
        //keep only the positions of the intersection
        if (!pos.isEmpty()) {
            res.deleteAttributesByPos(pos, true);
            return res;
        }
        else
            return null;
    }

    //Reorder each dataset according to the evaluation of data1's attributes, return the ordered datasets
    public static List<BrinevanInstances> reorder(AMDEvaluationFunction function, BrinevanInstances data1, List<BrinevanInstances> ext) throws BrinevanInstancesException {
        try {
            // The evaluator is built from data1 and then each of its attribute positions is
            // scored; failures in either step are rethrown as BrinevanInstancesException.
            function.buildEvaluator(data1);
        } catch (MDEvaluationException ex) {
            throw new BrinevanInstancesException("Error building md fitness function", ex);
        }
        //calculate evaluation for each
        Map<Integer, Double> valuesForAtt = new LinkedHashMap<>();
        for(int i = 0; i < data1.numAttributes(); i++) {
            try {
                valuesForAtt.put(i, function.evaluate(i));
            } catch (MDEvaluationException e) {
                throw new BrinevanInstancesException("Error evaluating md fitness function", e);
            }
        }
        //order
        Map<Integer, Double> sortedMap = valuesForAtt.entrySet().stream()
                .sorted(Collections.reverseOrder(Map.Entry.comparingByValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2)->e2, LinkedHashMap::new));
        //positions order vector
        int[] pos = sortedMap.keySet().stream().mapToInt(i->i).toArray();
        Reorder re = new Reorder();
        try {
            re.setAttributeIndicesArray(pos);
            re.setInputFormat(data1);
            List<BrinevanInstances> filterData = new LinkedList<>();
            filterData.add(new BrinevanInstances(Filter.useFilter(data1, re)));
            //Apply same order for each ext
            for (Instances dataExt : ext) {
                // A fresh Reorder is set up for each dataset because setInputFormat binds the
                // filter to one format. Every dataset gets data1's order, and the list holds data1
                // first, then ext in order, all with zero scores.
                re = new Reorder();
                re.setAttributeIndicesArray(pos);
                re.setInputFormat(dataExt);
                filterData.add(new BrinevanInstances(Filter.useFilter(dataExt, re)));
            }
            return filterData;
        } catch (Exception e) {
            throw new BrinevanInstancesException("Error applying reorder filter", e);
        }
    }
}
