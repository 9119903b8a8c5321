/*
 * Turns the results of a list of BaseModel objects into stacking data for a second-level
 * classifier. execCVandGetPrediction4EachModel must run first: it cross-validates each base model
 * and evaluates it on its external sets. The builders then read those predictions row by row,
 * giving one numeric attribute per base model plus a copy of the nominal class. That class goes
 * first if its source index is 0 and last otherwise. Row counts and labels come from the first
 * model, so all models are assumed to share the same training rows and external sets in the same
 * order.
 */
package models.ensemblemodel;

import data.IndexedDenseInstance;
import data.BrinevanInstances;

import exceptions.ModelSearchException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import weka.classifiers.AbstractClassifier;
import weka.classifiers.evaluation.NominalPrediction;
import weka.classifiers.evaluation.Prediction;
import weka.core.Attribute;
import weka.core.Instances;

/*
 * Modelo ensemble.
 */
public class EnsembleModel {

    /**
     * A copy of the given meta classifier, so later changes to the caller's object do not reach
     * it.
     */
    AbstractClassifier metClassifier;
    /**
     * Held by reference, so changes made by the caller or through getBaseModelList are seen here.
     */
    List<BaseModel> baseModelList;

    /*
     * Contructora
     */
    public EnsembleModel(AbstractClassifier metClassifier, List<BaseModel> baseModelList) throws Exception {
        this.metClassifier = (AbstractClassifier) AbstractClassifier.makeCopy(metClassifier);
        this.baseModelList = baseModelList;
    }

    /*
     * Ejecuta la validación cruzada para cada uno de los modelos del ensemble y
     * obtiene predicción de los conjuntos externos.
     */
    public void execCVandGetPrediction4EachModel() {
        // Models run one after another. A failure in any model ends the loop and surfaces as an
        // IllegalStateException, and later models are left unevaluated.
        this.baseModelList.forEach((model) -> {
            try {
                model.crossValidateModel();
                model.evaluateModelOnExtSets();
            } catch (Exception e) {
                throw new IllegalStateException();
            }
        });
    }

    /*
     * Devuelve las predicciones cruzadas de cada modelo, precedidas de las
     * clases reales.
     */
    public double[][] getCVPredictions4Model() {
        // Example: two base models over 100 rows give a 3 by 100 matrix. Row 0 holds the actual
        // classes from the first model, and rows 1 and 2 hold each model's predicted class.
        double[] actual = baseModelList.get(0).getCVPredictions().stream().mapToDouble(p -> p.actual()).toArray();
        double[][] matrixPred = new double[baseModelList.size() + 1][actual.length];
        matrixPred[0] = actual;
        // AtomicInteger gives the lambda a counter it can change; row 0 is already taken, so the
        // models start at 1.
        AtomicInteger pos = new AtomicInteger(1);
        this.baseModelList.forEach(baseModel -> {
            matrixPred[pos.getAndIncrement()] = baseModel.getCVPredictions().stream().mapToDouble(p -> p.predicted())
                    .toArray();
        });
        return matrixPred;
    }

    /*
     * Genera el conjunto de datos para el building the ensemble.
     */
    public BrinevanInstances getCVData4BuildEnsemble() {
        int numInstances = this.baseModelList.get(0).getTrain().numInstances();
        int numAttributes = this.baseModelList.size() + 1;
        Instances train = new Instances(this.baseModelList.get(0).getTrain());
        ArrayList<Attribute> attributes = new ArrayList<>();
        // classIndex keeps the class position in the source rows for reading labels, while
        // classEnsembleIndex becomes its position in the new layout. Example: a source class at 5
        // with three models gives model attributes 0 to 2 and the class at 3; a source class at 0
        // gives the class at 0 and the models at 1 to 3.
        int classEnsembleIndex = train.classIndex();
        int classIndex = classEnsembleIndex;
        // Duplicamos el atributo clase, al principio o al final según su posición original:
        List classValues = new ArrayList<>(train.classAttribute().numValues());
        for (Enumeration enu = train.classAttribute().enumerateValues(); enu.hasMoreElements();) {
            classValues.add(enu.nextElement());
        }
        // Copies the label list so the new nominal attribute accepts the same string labels read
        // from the source rows.
        Attribute classAttribute = new Attribute(train.classAttribute().name(), classValues);
        if (classEnsembleIndex == 0) {
            attributes.add(classAttribute);
        }
        this.baseModelList.forEach(baseModel -> {
            attributes.add(new Attribute(baseModel.getName()));
        });
        if (classEnsembleIndex != 0) {
            attributes.add(classAttribute);
            classEnsembleIndex = attributes.size() - 1;
        }
        BrinevanInstances data = new BrinevanInstances("data", attributes, numInstances);
        for (int i = 0; i < numInstances; i++) {
            IndexedDenseInstance inst = new IndexedDenseInstance(numAttributes);
            // The class is set from the label text, so only the label names must match, not the
            // attribute object.
            inst.setValue(attributes.get(classEnsembleIndex), train.instance(i).stringValue(classIndex));
            final int finalI = i;
            int noAtomicPos = 0;
            if (classEnsembleIndex == 0) {
                noAtomicPos = 1;
            }
            AtomicInteger pos = new AtomicInteger(noAtomicPos);
            this.baseModelList.forEach(baseModel -> {
                // Row i of the training copy is paired with the prediction stored at real index i,
                // which assumes those two orders match.
                Prediction prediction = baseModel.getCVPredictions().get(finalI);
                double[] dist = ((NominalPrediction) prediction).distribution();
                // Each feature is the first class probability minus the second, times 100, ranging
                // from -100 to 100 for two classes. Example: dist {0.8, 0.2} gives 60. The cast
                // fails on any row that cross-validation never filled, because it still holds a
                // placeholder.
                double value = (dist[0] - dist[1]) * 100d;
                inst.setValue(attributes.get(pos.getAndIncrement()), value);
            });
            data.add(inst);
        }
        return data;
    }

    /*
     * Genera el conjunto de datos con los conjuntos externos.
     */
    public List<BrinevanInstances> getData4BuildEnsemble() throws ModelSearchException {
        int numExt = this.baseModelList.get(0).getExternals().size();
        List<BrinevanInstances> datas = new LinkedList<>();
        try {
            for (int extPos = 0; extPos < numExt; extPos++) {
                int numInstances = this.baseModelList.get(0).getExternals().get(extPos).numInstances();
                int numAttributes = this.baseModelList.size() + 1;

                Instances tmp = this.baseModelList.get(0).getExternals().get(extPos);
                ArrayList<Attribute> attributes = new ArrayList<>();
                int classEnsembleIndex = tmp.classIndex();
                int classIndex = classEnsembleIndex;
                // Duplicamos el atributo clase, al principio o al final según su posición original:
                List classValues = new ArrayList<>(tmp.classAttribute().numValues());
                for (Enumeration enu = tmp.classAttribute().enumerateValues(); enu.hasMoreElements();) {
                    classValues.add(enu.nextElement());
                }
                Attribute classAttribute = new Attribute(tmp.classAttribute().name(), classValues);
                if (classIndex == 0) {
                    attributes.add(classAttribute);
                }
                this.baseModelList.forEach(baseModel -> {
                    attributes.add(new Attribute(baseModel.getName()));
                });
                if (classIndex != 0) {
                    attributes.add(classAttribute);
                    classEnsembleIndex = attributes.size() - 1;
                }
                BrinevanInstances data = new BrinevanInstances("data", attributes, numInstances);
                for (int i = 0; i < numInstances; i++) {
                    IndexedDenseInstance inst = new IndexedDenseInstance(numAttributes);
                    inst.setValue(attributes.get(classEnsembleIndex), tmp.instance(i).stringValue(classIndex));
                    final int finalI = i;
                    final int finalExtPos = extPos;
                    int noAtomicPos = 0;
                    if (classIndex == 0) {
                        noAtomicPos = 1;
                    }
                    AtomicInteger pos = new AtomicInteger(noAtomicPos);
                    this.baseModelList.forEach(baseModel -> {
                        // Needs evaluateModelOnExtSets to have run, since extPredictions is null
                        // before that. External predictions are in row order, so index i matches
                        // row i of the set directly.
                        Prediction prediction = baseModel.getExtPredictions().get(finalExtPos).get(finalI);
                        double[] dist = ((NominalPrediction) prediction).distribution();
                        double value = (dist[0] - dist[1]) * 100d;
                        inst.setValue(attributes.get(pos.getAndIncrement()), value);
                    });
                    data.add(inst);
                }
                datas.add(data);
            }
            return datas;
        } catch (Exception ex) {
            // Any failure in any external set, including a cast or index error, aborts the whole
            // list and is wrapped in a ModelSearchException.
            throw new ModelSearchException("Problems get data for build models", ex);
        }

    }

    /*
     * Devuelve la lista de modelos bases.
     */
    public List<BaseModel> getBaseModelList() {
        return baseModelList;
    }
}
