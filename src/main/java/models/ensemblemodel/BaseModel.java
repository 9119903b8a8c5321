/*
 * Extends Weka's Evaluation so that cross-validating one classifier stores each prediction at the
 * training row it came from. It also evaluates that classifier, trained on all rows, on a list of
 * external sets. The constructors copy the training data and classifier and prefill m_Predictions
 * with one placeholder per training row. crossIndexedValidateModel trains a copy per fold and
 * passes the test rows through evaluateIndexedModel to the two evaluationIndexedForSingleInstance
 * methods. These update the inherited statistics and overwrite the slot named by the row's
 * IndexedDenseInstance real index. evaluateModelOnExtSets fills a separate list with one entry per
 * external set.
 */
package models.ensemblemodel;

import data.IndexedDenseInstance;

import exceptions.ModelSearchException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import weka.classifiers.AbstractClassifier;
import weka.classifiers.Classifier;
import weka.classifiers.CostMatrix;
import weka.classifiers.evaluation.Evaluation;
import weka.classifiers.evaluation.NominalPrediction;
import weka.classifiers.evaluation.NumericPrediction;
import weka.classifiers.evaluation.Prediction;
import weka.core.BatchPredictor;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.Utils;

/*
 * Clase en la que se contendrán las diferentes predicciones del modelo.
 */
public class BaseModel extends Evaluation implements Serializable {

    /**
     * Number of cross-validation folds; nothing here checks it, but Weka's trainCV and testCV need
     * at least two folds and no more folds than rows.
     */
    private final int folds;
    private final String name;
    private final Instances train;
    private final AbstractClassifier classifier;
    /**
     * Holds one list per external set, in the order of externals, each in that set's row order. It
     * is replaced on each call to evaluateModelOnExtSets and is null before the first call.
     */
    private List<ArrayList<Prediction>> extPredictions;
    private final List<Instances> externals;
    /**
     * One generator is shared by every BaseModel and advanced by each cross-validation, so the
     * folds a model gets depend on how many cross-validations ran before it.
     */
    private static final Random random = new Random(1);

    /*
     * Constructora de la clase incluyendo únicamente los datos completos.
     */
    public BaseModel(Instances train, int folds, String name, AbstractClassifier classifier) throws Exception {
        super(train);
        this.folds = folds;
        this.name = name;
        this.train = new Instances(train);
        // The classifier is copied so the caller's object is never trained here;
        // evaluateModelOnExtSets trains this copy, and cross-validation trains further copies of
        // it.
        this.classifier = (AbstractClassifier) AbstractClassifier.makeCopy(classifier);
        // Predictions must be kept, because evaluationIndexedForSingleInstance stores them only
        // while m_DiscardPredictions is false.
        this.setDiscardPredictions(false);
        this.externals = new LinkedList<>();
        // Must run after train is assigned, because the number of placeholders is taken from
        // this.train.
        initmPredictions();
    }

    /*
     * Constructora incluyendo los datos completes y la matriz de costes.
     */
    public BaseModel(Instances train, CostMatrix costMatrix, int folds, String name, AbstractClassifier classifier)
            throws Exception {
        super(train, costMatrix);
        this.folds = folds;
        this.name = name;
        this.train = new Instances(train);
        this.classifier = (AbstractClassifier) AbstractClassifier.makeCopy(classifier);
        this.setDiscardPredictions(false);
        this.externals = new LinkedList<>();
        initmPredictions();
    }

    /*
     * Constructora para incluir los conjuntos externos.
     */
    public BaseModel(Instances train, List<Instances> ext, int folds, String name, AbstractClassifier classifier)
            throws Exception {
        super(train);
        this.folds = folds;
        this.name = name;
        this.train = new Instances(train);
        this.classifier = (AbstractClassifier) AbstractClassifier.makeCopy(classifier);
        this.setDiscardPredictions(false);
        this.externals = new LinkedList<>(ext);
        initmPredictions();
    }

    /*
     * Construcora para incluir los datos completos, los conjuntos externos y la
     * matriz de costes.
     */
    public BaseModel(Instances train, List<Instances> ext, CostMatrix costMatrix, int folds, String name,
            AbstractClassifier classifier) throws Exception {
        super(train, costMatrix);
        this.folds = folds;
        this.name = name;
        this.train = new Instances(train);
        this.classifier = (AbstractClassifier) AbstractClassifier.makeCopy(classifier);
        this.setDiscardPredictions(false);
        this.externals = new LinkedList<>(ext);
        initmPredictions();
    }

    /*
     * Ejecuta la validación cruzada para el modelo.
     */
    public void crossValidateModel() throws Exception {
        crossIndexedValidateModel(classifier, train, folds, random);
    }

    /*
     * Evalua el modelo en los conjuntos externos.
     */
    public void evaluateModelOnExtSets() throws ModelSearchException {
        extPredictions = new LinkedList<>();
        for (Instances test : this.externals) {

            Evaluation eva;
            try {
                eva = new Evaluation(this.train);
            } catch (Exception e) {
                throw new ModelSearchException("Problems initializing external evaluator", e);
            }
            try {
                // Trains the stored classifier on all training rows before each external set, so
                // after this call it holds a full-data model. The separate Evaluation keeps
                // external results out of this object's statistics.
                this.classifier.buildClassifier(this.train);
            } catch (Exception e) {
                throw new ModelSearchException("Problems building external evaluator", e);
            }
            try {
                eva.evaluateModel(this.classifier, test);
                // predictions() follows the test set's row order, not the real index used for the
                // cross-validation predictions.
                extPredictions.add(eva.predictions());
            } catch (Exception e) {
                throw new ModelSearchException("Problems evaluating external set name", e);
            }

        }
    }

    /*
     * Devuelve las predicciones de la validación cruzada.
     */
    public List<Prediction> getCVPredictions() {
        // Returns the live field, with one entry per training row at its real index; slots that no
        // fold filled still hold the zero placeholders from initmPredictions.
        return this.m_Predictions;
    }

    /*
     * Devuleve el nombre del modelo
     */
    public String getName() {
        return this.name;
    }

    /*
     * Procedimiento de validación cruzasa del modelo identificado por índice.
     */
    public void crossIndexedValidateModel(Classifier classifier, Instances data, int numFolds, Random random)
            throws Exception {

        // Make a copy of the data we can reorder
        data = new Instances(data);
        // Works on a copy so the caller's data keeps its order. Shuffling with the given Random,
        // and stratifying for a nominal class, decide which rows land in which fold, while real
        // indices tie each result back to its original row.
        data.randomize(random);
        if (data.classAttribute().isNominal()) {
            data.stratify(numFolds);
        }

        // Do the folds
        for (int i = 0; i < numFolds; i++) {
            Instances train = data.trainCV(numFolds, i, random);
            // Class priors come from this fold's training part only, so no test row informs them.
            setPriors(train);
            Classifier copiedClassifier;
            // Each fold trains a fresh copy, which leaves the stored classifier untouched by
            // cross-validation.
            copiedClassifier = AbstractClassifier.makeCopy(classifier);
            copiedClassifier.buildClassifier(train);
            Instances test = data.testCV(numFolds, i);
            evaluateIndexedModel(copiedClassifier, test);
        }
        m_NumFolds = numFolds;

    }

    /*
     * Procedimiento de evaluaicón de un modelo mediante su identificador
     */
    public double[] evaluateIndexedModel(Classifier classifier, Instances data) throws Exception {

        double predictions[] = new double[data.numInstances()];

        // Classifiers that report faster batch prediction get all rows at once. Their class values
        // are cleared on a copy so the labels stay hidden, while the original rows keep them for
        // scoring.
        if (classifier instanceof BatchPredictor
                && ((BatchPredictor) classifier).implementsMoreEfficientBatchPrediction()) {
            Instances dataPred = new Instances(data);
            for (int i = 0; i < data.numInstances(); i++) {
                dataPred.instance(i).setClassMissing();
            }
            double[][] preds = ((BatchPredictor) classifier).distributionsForInstances(dataPred);
            for (int i = 0; i < data.numInstances(); i++) {
                double[] p = preds[i];
                predictions[i] = evaluationIndexedForSingleInstance(p, data.instance(i), true);
            }
        } else {
            for (int i = 0; i < data.numInstances(); i++) {
                predictions[i] = evaluationIndexedForSingleInstance(classifier, data.instance(i), true);
            }
        }
        return predictions;
    }

    /*
     * Evaluación de la predicción para una sola instancia de un determinado
     * modelo.
     */
    protected double evaluationIndexedForSingleInstance(Classifier classifier, Instance instance,
            boolean storePredictions) throws Exception {

        // classMissing is the row the classifier sees; instance keeps the true class for the
        // statistics and the stored prediction.
        Instance classMissing = (Instance) instance.copy();
        classMissing.setDataset(instance.dataset());

        if (classifier instanceof weka.classifiers.misc.InputMappedClassifier) {
            instance = (Instance) instance.copy();
            Instance mapped = ((weka.classifiers.misc.InputMappedClassifier) classifier).constructMappedInstance(instance);
            // The mapped row is a plain DenseInstance, so it takes the real index of the row it maps.
            instance = new IndexedDenseInstance(((IndexedDenseInstance) instance).getRealIndex(), mapped.weight(), mapped.toDoubleArray());
            instance.setDataset(mapped.dataset());
            int mappedClass = ((weka.classifiers.misc.InputMappedClassifier) classifier).getMappedClassIndex();
            classMissing.setMissing(mappedClass);
        } else {
            classMissing.setClassMissing();
        }
        double pred = evaluationIndexedForSingleInstance(classifier.distributionForInstance(classMissing), instance,
                storePredictions);
        // Interval coverage and conditional density statistics apply only to a numeric class whose
        // actual and predicted values are both known. A classifier without the matching capability
        // turns that statistic off for the whole evaluation.
        if ((!m_ClassIsNominal) && (!instance.classIsMissing()) && (!Utils.isMissingValue(pred))) {
            if (classifier instanceof weka.classifiers.IntervalEstimator) {
                updateStatsForIntervalEstimator((weka.classifiers.IntervalEstimator) classifier, classMissing,
                        instance.classValue());
            } else {
                m_CoverageStatisticsAvailable = false;
            }
            if (classifier instanceof weka.classifiers.ConditionalDensityEstimator) {
                updateStatsForConditionalDensityEstimator((weka.classifiers.ConditionalDensityEstimator) classifier,
                        classMissing, instance.classValue());
            } else {
                m_ComplexityStatisticsAvailable = false;
            }
        }
        return pred;
    }

    /*
     * Evaluación de la predicción de una instancia del modelo.
     */
    public double evaluationIndexedForSingleInstance(double[] dist, Instance instance, boolean storePredictions)
            throws Exception {

        double pred;
        if (m_ClassIsNominal) {
            // Example: dist {0, 0} gives maxIndex 0, and dist[0] is 0, so the prediction becomes
            // missing; dist {0.3, 0.7} gives 1.
            pred = Utils.maxIndex(dist);
            if (dist[(int) pred] <= 0) {
                pred = Utils.missingValue();
            }
            updateStatsForClassifier(dist, instance);
            if (storePredictions && !m_DiscardPredictions) {
                if (m_Predictions == null) {
                    initmPredictions();
                }
                // The instance must be an IndexedDenseInstance whose real index is below the
                // training row count, otherwise the cast or the set fails. A repeated real index
                // overwrites the earlier prediction.
                m_Predictions.set(((IndexedDenseInstance) instance).getRealIndex(),
                        new NominalPrediction(instance.classValue(), dist, instance.weight()));
            }
        } else {
            pred = dist[0];

            updateStatsForPredictor(pred, instance);
            if (storePredictions && !m_DiscardPredictions) {
                if (m_Predictions == null) {
                    initmPredictions();
                }
                m_Predictions.set(((IndexedDenseInstance) instance).getRealIndex(),
                        new NumericPrediction(instance.classValue(), pred, instance.weight()));
            }
        }
        return pred;
    }

    /*
     * Devuelve los datos de entrenamiento.
     */
    public Instances getTrain() {
        return train;
    }

    /*
     * Devuelve las predicctiones externas.
     */
    public List<ArrayList<Prediction>> getExtPredictions() {
        return extPredictions;
    }

    /*
     * Devuelve los datos externos
     */
    public List<Instances> getExternals() {
        return externals;
    }

    /*
     * Inicializa el campo m_Predictions del padre.
     */
    private void initmPredictions() {
        // Each slot starts as a non-null Prediction with zero weight, actual and predicted value,
        // so set() by real index works in any order. These placeholders are not NominalPrediction
        // objects, so EnsembleModel needs every row replaced by cross-validation before it reads
        // distributions.
        m_Predictions = new ArrayList<>();
        for (int i = 0; i < this.train.numInstances(); i++) {
            m_Predictions.add(new Prediction() {

                @Override
                public double weight() {
                    return 0;
                }

                @Override
                public double actual() {
                    return 0;
                }

                @Override
                public double predicted() {
                    return 0;
                }
            });
        }
    }
}
