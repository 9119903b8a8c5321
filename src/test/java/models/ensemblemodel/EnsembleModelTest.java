/*
 * Checks base and stacked ensemble models on a small two-class set. Cross-validated predictions
 * must land at each row's own index, and stacked data must have one column a base model beside the
 * class. Joined ensembles must handle externals, input-mapped classifiers and out-of-range fold
 * counts. Rows are built with IndexedDenseInstance and their own index i, and each check compares
 * position i with class i % 2.
 */
package models.ensemblemodel;

import static org.junit.jupiter.api.Assertions.*;

import data.BrinevanInstances;
import data.IndexedDenseInstance;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import weka.classifiers.AbstractClassifier;
import weka.classifiers.bayes.NaiveBayes;
import weka.classifiers.evaluation.NominalPrediction;
import weka.classifiers.evaluation.Prediction;
import weka.classifiers.misc.InputMappedClassifier;
import weka.classifiers.trees.J48;
import weka.core.Attribute;
import weka.core.Instances;

class EnsembleModelTest {

    /** n rows numbered in order: x1 near the class, x2 = row number, class a/b alternating. */
    static Instances data(String name, int n) {
        ArrayList<Attribute> atts = new ArrayList<>(List.of(new Attribute("x1"), new Attribute("x2"),
                new Attribute("class", List.of("a", "b"))));
        Instances d = new Instances(name, atts, n);
        for (int i = 0; i < n; i++)
            d.add(new IndexedDenseInstance(i, 1, new double[]{i % 2 + 0.1 * (i % 5), i, i % 2}));
        d.setClassIndex(2);
        return d;
    }

    /**
     * Twenty training rows and six external rows, shared by all tests.
     */
    static final Instances TRAIN = data("train", 20);
    static final Instances EXT = data("ext", 6);

    /**
     * Each non-class cell must lie within ±100, and the class column must read 0, 1, 0, 1... so
     * the rows keep their order.
     */
    static void assertDeltas(Instances d, int rows, int classCol) {
        assertEquals(rows, d.numInstances());
        assertEquals(3, d.numAttributes());
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < 3; j++)
                if (j != classCol)
                    assertTrue(Math.abs(d.instance(i).value(j)) <= 100, "row " + i);
            assertEquals(i % 2, d.instance(i).value(classCol));
        }
    }

    static BaseModel model(String name, AbstractClassifier c) throws Exception {
        return new BaseModel(TRAIN, List.of(EXT), 5, name, c);
    }

    @Test
    void crossValidationStoresEachPredictionAtItsRealIndex() throws Exception {
        BaseModel m = model("j48", new J48());
        m.crossValidateModel();
        List<Prediction> preds = m.getCVPredictions();
        assertEquals(20, preds.size());
        for (int i = 0; i < 20; i++) {
            assertInstanceOf(NominalPrediction.class, preds.get(i), "row " + i);
            // Position i must carry row i's class, i % 2, whichever fold evaluated it.
            assertEquals(i % 2, preds.get(i).actual(), "row " + i);
        }

        // an input-mapped classifier evaluates a mapped copy of each row, stored at the row's index
        InputMappedClassifier mapped = new InputMappedClassifier();
        mapped.setClassifier(new J48());
        BaseModel mappedModel = model("mapped", mapped);
        mappedModel.crossValidateModel();
        for (int i = 0; i < 20; i++)
            assertEquals(i % 2, mappedModel.getCVPredictions().get(i).actual(), "row " + i);
    }

    @Test
    void ensembleGivesOneColumnAModelBesideTheClass() throws Exception {
        // A J48 meta-classifier over a J48 and a NaiveBayes base model.
        EnsembleModel e = new EnsembleModel(new J48(), List.of(model("j48", new J48()), model("nb", new NaiveBayes())));
        e.execCVandGetPrediction4EachModel();

        // Row 0 holds the actual classes; length 3 for two base models.
        double[][] cv = e.getCVPredictions4Model();
        assertEquals(3, cv.length);
        for (int i = 0; i < 20; i++)
            assertEquals(i % 2, cv[0][i]);

        BrinevanInstances meta = e.getCVData4BuildEnsemble();
        // Column 1 is named after the second base model; the class is column 2.
        assertEquals("nb", meta.attribute(1).name());
        assertDeltas(meta, 20, 2);
        List<BrinevanInstances> ext = e.getData4BuildEnsemble();
        assertEquals(1, ext.size());
        assertDeltas(ext.get(0), 6, 2);
    }

    @Test
    void joinedEnsembleCrossValidatesAndEvaluatesExternals() throws Exception {
        JoinedEnsembleModel j = new JoinedEnsembleModel(5, TRAIN, List.of(
                new Base("j48", TRAIN, new J48(), List.of(EXT)), new Base("nb", TRAIN, new NaiveBayes(), List.of(EXT))));
        j.crossValidateModel();
        // Row 0 again holds the actual classes.
        Double[][] cv = j.getCVPredictions();
        assertEquals(3, cv.length);
        for (int i = 0; i < 20; i++)
            assertEquals(i % 2, cv[0][i]);
        // Here the class is column 0 of the delta data.
        assertDeltas(j.getCVDeltaDistributionAsInstances(), 20, 0);

        j.evaluateOnExternals(List.of(TRAIN, TRAIN));
        List<Double[][]> ext = j.getExtPredictions();
        assertEquals(1, ext.size());
        // One external set, three rows of six values each.
        assertEquals(3, ext.get(0).length);
        assertEquals(6, ext.get(0)[2].length);
        assertDeltas(j.getExternalsDeltaDistributionAsInstances().get(0), 6, 0);

        // an input-mapped base evaluates a mapped copy of each row, stored at the row's index
        InputMappedClassifier mapped = new InputMappedClassifier();
        mapped.setClassifier(new J48());
        JoinedEnsembleModel jm = new JoinedEnsembleModel(5, TRAIN, List.of(
                new Base("mapped", TRAIN, mapped, List.of()), new Base("nb", TRAIN, new NaiveBayes(), List.of())));
        jm.crossValidateModel();
        // same rows, same folds: the mapped J48 predicts as the plain one did
        assertArrayEquals(cv, jm.getCVPredictions());
    }

    @Test
    void joinedEnsembleRejectsFoldsOutOfBounds() throws Exception {
        // numeric class (x1), so Weka's stratify does not check the folds first
        Instances numeric = new Instances(TRAIN);
        numeric.setClassIndex(0);
        List<Base> bases = List.of(new Base("j48", numeric, new J48(), List.of()));
        // One fold is below the minimum and 21 folds exceed the 20 rows; both messages must come
        // back unchanged.
        assertEquals("Number of folds must be at least 2!", assertThrows(IllegalArgumentException.class,
                () -> new JoinedEnsembleModel(1, numeric, bases).crossValidateModel()).getMessage());
        assertEquals("Can't have more folds than instances!", assertThrows(IllegalArgumentException.class,
                () -> new JoinedEnsembleModel(21, numeric, bases).crossValidateModel()).getMessage());
    }
}
