package data;

import weka.core.DenseInstance;

/**
 * Weka row that remembers its position in the original dataset (its real index), so predictions
 * can be stored at that position whatever order the rows are visited in.
 */
public class IndexedDenseInstance extends DenseInstance {

    //position of the row in the original dataset, -1 when unknown
    private final int realIndex;

    /**
     * Row holding the given values (not copied), as Weka's DenseInstance(weight, values).
     *
     * @param realIndex position of the row in the original dataset.
     * @param weight    weight of the row.
     * @param values    attribute values.
     */
    public IndexedDenseInstance(int realIndex, double weight, double[] values) {
        super(weight, values);
        this.realIndex = realIndex;
    }

    /**
     * All values missing and real index -1.
     *
     * @param numAttributes number of attributes of the row.
     */
    public IndexedDenseInstance(int numAttributes) {
        super(numAttributes);
        this.realIndex = -1;
    }

    /**
     * @return position of the row in the original dataset, -1 when unknown.
     */
    public int getRealIndex() {
        return realIndex;
    }

    /**
     * Weka copies a row whenever it is added to an Instances, so the copy keeps the real index.
     */
    @Override
    public Object copy() {
        IndexedDenseInstance result = new IndexedDenseInstance(realIndex, m_Weight, m_AttValues.clone());
        result.m_Dataset = m_Dataset;
        return result;
    }
}
