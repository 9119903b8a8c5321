/*
 * Extends Weka's Evaluation to score one classifier by cross-validation on a private copy of a
 * training set, and separately on a list of external test sets. Callers run setTrain4CV, then
 * buildAndEvaluateCVClassifier once per fold; the inherited predictions list starts as zero
 * placeholders sized to the training set, and each fold fills slots by
 * IndexedDenseInstance.getRealIndex, so results end up in original row order.
 * evaluateModelOnExtSets retrains the stored classifier and replaces extPredictions. Getters
 * return predicted values or, for nominal classes, the gap between the first two class
 * probabilities times 100.
 */
package models.ensemblemodel;

import data.IndexedDenseInstance;

import exceptions.ModelSearchException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import weka.classifiers.AbstractClassifier;
import weka.classifiers.Classifier;
import weka.classifiers.ConditionalDensityEstimator;
import weka.classifiers.IntervalEstimator;
import weka.classifiers.evaluation.Evaluation;
import weka.classifiers.evaluation.NominalPrediction;
import weka.classifiers.evaluation.NumericPrediction;
import weka.classifiers.evaluation.Prediction;
import weka.classifiers.misc.InputMappedClassifier;
import weka.core.BatchPredictor;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.Utils;

public class Base extends Evaluation {
    private final String name;
    private Instances train;
    private final AbstractClassifier classifier;
    /**
     * External test sets, addressed by their position in the list passed to the constructor.
     */
    private final List<Instances> externals;
    /**
     * One prediction list per external set, in the same order as externals.
     */
    private List<List<Prediction>> extPredictions;

    public Base(String name, Instances train, AbstractClassifier classifier, List<Instances> externals) throws Exception {
        // super(train) takes header and class priors from the caller's set, while the copy kept in
        // this.train is what setTrain4CV later shuffles.
        super(train);
        this.train = new Instances(train);
        // The caller's classifier is copied, so training here never changes the instance passed
        // in.
        this.classifier = (AbstractClassifier) AbstractClassifier.makeCopy(classifier);
        // The inherited list is replaced by placeholders, one per training row, so set(realIndex,
        // ...) can fill slots in any fold order; the cast holds because initPredictions builds an
        // ArrayList.
        m_Predictions = (ArrayList<Prediction>) initPredictions(train.numInstances());
        this.externals = new LinkedList<>(externals);
        // Until evaluateModelOnExtSets runs, each external set has placeholder predictions of its
        // own size.
        extPredictions = externals.stream()
                .map(instances -> initPredictions(instances.numInstances()))
                .collect(Collectors.toList());
        this.name = name;
    }

    public void setTrain4CV(int numFolds) {
        // Seed 1 makes the shuffle and thus the fold contents repeatable between runs; call this
        // before the int-based buildAndEvaluateCVClassifier so folds are cut from shuffled data.
        train.randomize(new Random(1));
        if (train.classAttribute().isNominal()) {
            train.stratify(numFolds);
        }
    }

    public String getName() {
        return name;
    }

    // placeholder predictions, later replaced by position of the instance
    private List<Prediction> initPredictions(int size) {
        // Every placeholder reports 0 for weight, actual and predicted, so any slot no fold fills
        // reads as 0.
        List<Prediction> predictions = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            predictions.add(new Prediction() {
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
        return predictions;
    }

    /**
     * Variant for folds the caller builds: each test row must be an IndexedDenseInstance, since
     * its prediction is stored at its real index. Priors come from this fold's training part, and
     * a fresh copy of the classifier is trained so folds never share a model.
     */
    public void buildAndEvaluateCVClassifier(Instances trainCV, Instances test) throws Exception {
        setPriors(trainCV);
        AbstractClassifier copiedClassifier = (AbstractClassifier) AbstractClassifier.makeCopy(classifier);
        copiedClassifier.buildClassifier(trainCV);
        evaluateIndexedModel(copiedClassifier, test);
    }

    /**
     * Cuts folds from this.train: rows first to first+numInstForFold-1 are the test fold, the rest
     * train. With 10 rows, first 4 and size 3, rows 4 to 6 are tested and rows 0 to 3 plus 7 to 9
     * train.
     */
    public void buildAndEvaluateCVClassifier(int first, int numInstForFold) throws Exception {
        Instances trainCV = trainCV(first, numInstForFold);
        // Only the training part is reshuffled, with seed 1; the test fold keeps its order.
        trainCV.randomize(new Random(1));
        setPriors(trainCV);

        Instances testCV = testCV(first, numInstForFold);

        AbstractClassifier copiedClassifier = (AbstractClassifier) AbstractClassifier.makeCopy(classifier);
        copiedClassifier.buildClassifier(trainCV);

        evaluateIndexedModel(copiedClassifier, testCV);
    }

    /**
     * Evaluates the classifier on a given set of instances. Note that the data must have exactly the same format (e.g. order of attributes) as the data used to train the classifier!
     * Otherwise the results will generally be meaningless.
     *
     * @param classifier   machine learning classifier
     * @param data         set of test instances for evaluation
     * @throws Exception if model could not be evaluated successfully
     */
    private void evaluateIndexedModel(Classifier classifier, Instances data) throws Exception {
        if ((classifier instanceof BatchPredictor) && ((BatchPredictor) classifier).implementsMoreEfficientBatchPrediction()) {
            // The classifier sees a copy with every class blanked, while scoring below uses the
            // original rows so the statistics compare against the true class.
            Instances dataPred = new Instances(data);
            for (int i = 0; i < data.numInstances(); i++) {
                (dataPred.instance(i)).setClassMissing();
            }
            double[][] preds = ((BatchPredictor) classifier).distributionsForInstances(dataPred);
            for (int i = 0; i < data.numInstances(); i++) {
                double[] p = preds[i];
                evaluationIndexedForSingleInstance(p, data.instance(i), true);
            }
        } else {
            for (int i = 0; i < data.numInstances(); i++) {
                evaluationIndexedForSingleInstance(classifier, data.instance(i), true);
            }
        }
    }

    /**
     * Works like Weka's per-instance evaluation but writes the prediction into the slot at the
     * instance's real index instead of appending. For a nominal class the prediction is the index
     * of the largest probability, so {0.3, 0.7} gives 1, and a top probability of zero or less
     * gives missing; for a numeric class dist[0] is the prediction.
     */
    private double evaluationIndexedForSingleInstance(double[] dist, Instance instance, boolean storePredictions) throws Exception {
        double pred;

        if (m_ClassIsNominal) {
            pred = Utils.maxIndex(dist);
            if (dist[(int) pred] <= 0) {
                pred = Utils.missingValue();
            }
            updateStatsForClassifier(dist, instance);
            if (storePredictions && !m_DiscardPredictions) {
                m_Predictions.set(((IndexedDenseInstance) instance).getRealIndex(), new NominalPrediction(instance.classValue(), dist, instance.weight()));
            }
        } else {
            pred = dist[0];
            updateStatsForPredictor(pred, instance);
            if (storePredictions && !m_DiscardPredictions) {
                m_Predictions.set(((IndexedDenseInstance) instance).getRealIndex(), new NumericPrediction(instance.classValue(), pred, instance.weight()));
            }
        }
        return pred;
    }

    /**
     * Predicts from a copy whose class is missing. With an InputMappedClassifier the row is first
     * mapped to that classifier's header and the class index the classifier reports is blanked
     * instead.
     */
    private void evaluationIndexedForSingleInstance(Classifier classifier, Instance instance, boolean storePredictions) throws Exception {
        Instance classMissing = (Instance) instance.copy();
        classMissing.setDataset(instance.dataset());
        if (classifier instanceof InputMappedClassifier) {
            instance = (Instance) instance.copy();
            Instance mapped = ((InputMappedClassifier) classifier).constructMappedInstance(instance);
            // The mapped row is a plain DenseInstance, so it takes the real index of the row it maps.
            instance = new IndexedDenseInstance(((IndexedDenseInstance) instance).getRealIndex(), mapped.weight(), mapped.toDoubleArray());
            instance.setDataset(mapped.dataset());
            int mappedClass = ((InputMappedClassifier) classifier).getMappedClassIndex();
            classMissing.setMissing(mappedClass);
        } else {
            classMissing.setClassMissing();
        }
        double pred = evaluationIndexedForSingleInstance(classifier.distributionForInstance(classMissing), instance, storePredictions);

        // Interval and density statistics are gathered only for numeric classes whose actual and
        // predicted values are both known; a classifier lacking the matching interface switches
        // that statistic off.
        if ((!m_ClassIsNominal) && (!instance.classIsMissing()) && (!Utils.isMissingValue(pred))) {
            if (classifier instanceof IntervalEstimator) {
                updateStatsForIntervalEstimator((IntervalEstimator) classifier, classMissing, instance.classValue());
            } else {
                m_CoverageStatisticsAvailable = false;
            }

            if (classifier instanceof ConditionalDensityEstimator) {
                updateStatsForConditionalDensityEstimator((ConditionalDensityEstimator) classifier, classMissing, instance.classValue());
            } else {
                m_ComplexityStatisticsAvailable = false;
            }
        }
    }

    /**
     * Rebuilds extPredictions from scratch, one list per external set in list order. The stored
     * classifier is retrained on trainSet before every set and stays trained afterwards, and each
     * Evaluation takes its priors from trainSet. Any failure stops the loop with
     * ModelSearchException, leaving only the lists of sets already scored.
     */
    public void evaluateModelOnExtSets(Instances trainSet) throws ModelSearchException {
        extPredictions = new LinkedList<>();
        for (Instances test : externals) {
            Evaluation eva;
            try {
                eva = new Evaluation(trainSet);
            } catch (Exception e) {
                throw new ModelSearchException("Problems initializing external evaluator", e);
            }
            try {
                classifier.buildClassifier(trainSet);
            } catch (Exception e) {
                throw new ModelSearchException("Problems building external evaluator", e);
            }

            try {
                eva.evaluateModel(classifier, test);
                extPredictions.add(eva.predictions());
            } catch (Exception e) {
                throw new ModelSearchException("Problems evaluating external set name", e);
            }
        }
    }

    private Instances trainCV(int first, int numInstForFold) {
        // Capacity is the training part's size; the loop below copies rows before first and rows
        // after the fold.
        Instances trainCV = new Instances(train, train.numInstances() - numInstForFold);
        copyInstances(train, 0, trainCV, first);
        copyInstances(train, first + numInstForFold, trainCV, train.numInstances() - first - numInstForFold);
        return trainCV;
    }

    private Instances testCV(int first, int numInstForFold) {
        Instances test = new Instances(train, numInstForFold);
        copyInstances(train, first, test, numInstForFold);
        return test;
    }

    /**
     * i is the row's original training position, since each fold stored predictions by real index.
     */
    public double getCVPredictions4Instances(int i) {
        return predictions().get(i).predicted();
    }

    public double[] getCVPredictions() {
        return predictions().stream().mapToDouble(Prediction::predicted).toArray();
    }

    public double getCVDeltaDistribution4Instances(int i) {
        // Needs nominal predictions with at least two classes: probability of class 0 minus class
        // 1, in percent, so {0.8, 0.2} gives about 60.
        return (((NominalPrediction) predictions().get(i)).distribution()[0] - ((NominalPrediction) predictions().get(i)).distribution()[1]) * 100;
    }

    public double[] getCVDeltaDistribution() {
        return predictions().stream().mapToDouble(value -> (((NominalPrediction) value).distribution()[0] - ((NominalPrediction) value).distribution()[1]) * 100).toArray();
    }

    private void copyInstances(Instances src, int from, Instances dest, int num) {
        for (int i = 0; i < num; i++) {
            dest.add(src.instance(from + i));
        }
    }

    /**
     * Returns the live list, so changes by the caller show up here.
     */
    public List<List<Prediction>> getExtPredictions() {
        return extPredictions;
    }

    public double[][] getPredictionsForExternals() {
        // The row length comes from the first external set, but each row is then replaced by that
        // set's own array, so sets of differing sizes give rows of differing lengths; an empty
        // external list throws at get(0).
        double[][] preds = new double[externals.size()][externals.get(0).numInstances()];
        for (int i = 0; i < externals.size(); i++) {
            preds[i] = extPredictions.get(i).stream().mapToDouble(Prediction::predicted).toArray();
        }
        return preds;
    }

    public double[] getPredictionsByExternalPos(int idxExt) {
        return extPredictions.get(idxExt).stream().mapToDouble(Prediction::predicted).toArray();
    }

    public double getPredictionsForSingleInstanceByExternalPos(int idxExt, int idxInstance) {
        return extPredictions.get(idxExt).get(idxInstance).predicted();
    }

    /**
     * Same row rule as getPredictionsForExternals, and every external prediction must be nominal
     * with at least two classes.
     */
    public double[][] getDeltaDistributionForExternals() {
        double[][] preds = new double[externals.size()][externals.get(0).numInstances()];
        for (int i = 0; i < externals.size(); i++) {
            preds[i] = extPredictions.get(i).stream().mapToDouble(value -> (((NominalPrediction) value).distribution()[0] - ((NominalPrediction) value).distribution()[1]) * 100).toArray();
        }
        return preds;
    }

    public double[] getDeltaDistributionByExternalPos(int idxExt) {
        return extPredictions.get(idxExt).stream().mapToDouble(value -> (((NominalPrediction) value).distribution()[0] - ((NominalPrediction) value).distribution()[1]) * 100).toArray();
    }

    public double getDeltaDistributionForSingleInstanceByExternalPos(int idxExt, int idxInstance) {
        // idxExt picks the external set and idxInstance the row within it; the value is class 0
        // minus class 1 probability times 100.
        Prediction value = extPredictions.get(idxExt).get(idxInstance);
        return (((NominalPrediction) value).distribution()[0] - ((NominalPrediction) value).distribution()[1]) * 100;
    }

    public Instances getExternalById(int id) {
        return externals.get(id);
    }
}
