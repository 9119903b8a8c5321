package models.ensemblemodel;

import exceptions.EnsembleModelException;
import exceptions.ModelSearchException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import weka.classifiers.evaluation.Prediction;
import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instances;

/*
 * Clase con los modelos del ensemble ya mezclados.
 */
public class JoinedEnsembleModel {

     
    private final int folds;
    private final Instances train;
    private final int numInstances;
    private final List<Base> baseModels;

    /*
     * Constructora de la clase. Incialmente sólo se gardan los datos y los 
     * modelos bases contenidos en los objetos Base. Los parámetros quedan en 
     * manos del creador de los base.
     */
    public JoinedEnsembleModel(int folds, Instances train, List<Base> classifierList) {
        this.folds = folds;
        // The training set is copied, and its row count is fixed here for all fold calculations.
        this.train = new Instances(train);
        this.numInstances = train.numInstances(); 
        this.baseModels = new LinkedList<>(classifierList);
    }

    /*
     * Método que ejecuta la validación cruzada para todos los modelos
     * bases contenidos en baseModels.
     */
    public void crossValidateModel() throws EnsembleModelException {
        this.crossIndexedValidateModel();
    }
    
    /*
     * Método que ejecuta la validación cruzada de manera indexada.
     */
    public void crossIndexedValidateModel() throws EnsembleModelException {
        // Every base model prepares its cross-validation data before any fold is run.
        this.baseModels.forEach(base -> base.setTrain4CV(this.folds));
        // The fold loop is outer and the model loop inner, so all models see fold i before fold
        // i+1. The first failure stops every remaining fold.
        for (int i = 0; i < this.folds; i++) {
            int[] indexs = getCVIndexValues(this.folds, i);
            for(Base base:baseModels){
                try {
                    base.buildAndEvaluateCVClassifier(indexs[0], indexs[1]);
                } catch (Exception ex) {
                    throw new EnsembleModelException("Error building base models", ex);
                }
            }
        } 
    }
    
    /* Evalua los modelos con los conjuntos externos que se proporcionen.
     */
    public void evaluateOnExternals(List<Instances> trainList) throws EnsembleModelException{
        for(int i=0;i<trainList.size(); i++){
            try {
                // The i-th training set goes only to the i-th base model. A list longer than
                // baseModels throws an IndexOutOfBoundsException.
                this.baseModels.get(i).evaluateModelOnExtSets(trainList.get(i));
            } catch (ModelSearchException ex) {
                throw new EnsembleModelException("Error evaluate externals tests for model:"+this.baseModels.get(i).getName(), ex);
            }
        }
    }
    
    /*
     * Devuelve el índice de la primera instancia del pliegue y su número de
     * instancias.
     */
    private int[] getCVIndexValues(int numFolds, int numFold) {
         int offset;
        // Rejects fewer than 2 folds and more folds than instances.
        if (numFolds < 2) {
            throw new IllegalArgumentException("Number of folds must be at least 2!");
        }
        if (numFolds > this.numInstances) {
            throw new IllegalArgumentException("Can't have more folds than instances!");
        }
        // Folds are contiguous index ranges, and the first (numInstances % numFolds) folds take
        // one extra row. For example, 10 rows in 3 folds give fold 0 = rows 0-3, fold 1 = rows 4-6
        // and fold 2 = rows 7-9.
        int numInstForFold = this.numInstances / numFolds;
        if (numFold < this.numInstances % numFolds) {
            numInstForFold++;
            offset = numFold;
        } else {
            offset = this.numInstances % numFolds;
        } 
        int first = numFold * (this.numInstances / numFolds) + offset;
        
        return new int[]{first, numInstForFold};
    }
    
    /* 
     Con este método obtenemos las predicciones de los modelos ya realizadas como un array de arrays donde cada posición es un modelo menos 
        la primera que contiene, precisamente   
        ,las clases reales.
     */
    public Double[][] getCVPredictions(){
        // Row 0 holds the actual classes from the first base model, and row i+1 holds the
        // predictions of model i.
        Double[][] matRep = new Double[this.baseModels.size()+1][this.train.numInstances()];
        matRep[0] =  this.baseModels.get(0).predictions().stream().
                mapToDouble(cv -> cv.actual()).boxed().toArray(Double[]::new);
        for(int i=0; i<this.baseModels.size(); i++){
            matRep[i+1] = this.baseModels.get(i).predictions().stream().
                    mapToDouble(cv -> cv.predicted()).boxed().toArray(Double[]::new);
        } 
        return matRep;
    }
    
    /*
     Function to get the delta values for each classifier and Instance.
    */
    public double[][] getCVDeltaDistribution(){
        // One row per instance and one column per model, which is the reverse of the
        // getCVPredictions layout.
        double [][] mat = new double[this.numInstances][this.baseModels.size()];
        for(int i = 0; i < numInstances; i++){
            double[] instanceValues = new double[this.baseModels.size()];
            for(int j = 0; j < this.baseModels.size(); j++){
                instanceValues[j] = this.baseModels.get(j).getCVDeltaDistribution4Instances(i);
            }
            mat[i] = instanceValues;
        }
        return mat;
    }
    
    /*
     Devuelve las distribuciones delta como un conjunto de datos
    */
    public Instances getCVDeltaDistributionAsInstances(){
        Attribute classAtt = this.train.classAttribute();
        // The class attribute stays numeric unless the original is nominal, in which case it keeps
        // the same labels in the same order.
        Attribute newClassAtt = new Attribute(classAtt.name());
        if(classAtt.isNominal()){
            List<String> values = new LinkedList<>();
            Enumeration<Object> eValues = classAtt.enumerateValues();
            while(eValues.hasMoreElements())
                values.add((String)eValues.nextElement());
            newClassAtt = new Attribute(classAtt.name(), values);
        }
        ArrayList<Attribute> attrs = new ArrayList<>();
        attrs.add(newClassAtt);
        this.baseModels.forEach(base -> attrs.add(new Attribute(base.getName())));
        
        Instances trainData = new Instances("CVDATA", attrs, train.numInstances());
        for(int i = 0; i < numInstances; i++){
            double[] instanceValues = new double[this.baseModels.size()+1];
            // The class is stored as its internal value, which is valid because the label order
            // matches.
            instanceValues[0] = this.train.instance(i).classValue();
            for(int j = 0; j < this.baseModels.size(); j++){
                instanceValues[j+1] = this.baseModels.get(j).getCVDeltaDistribution4Instances(i);
            }
            // Every row gets weight 1.0, so the original instance weights are not carried over.
            trainData.add(new DenseInstance(1.0, instanceValues));
        }
        return trainData;
    }
    
    /*
     Devuelve las predicciones externas.
    */
    public List<Double[][]> getExtPredictions(){
        List<Double[][]> extPreds = new LinkedList<>();
        // The number of external sets is taken from the first base model.
        for(int extIdx = 0; extIdx < this.baseModels.get(0).getExtPredictions().size(); extIdx++){
            Double[][] mat = new Double[this.baseModels.size()+1][this.baseModels.get(0).getExtPredictions().get(extIdx).size()];
            mat[0] = this.baseModels.get(0).getExtPredictions().get(extIdx).stream().
                    mapToDouble(p -> p.actual()).boxed().toArray(Double[]::new);
            for(int i = 0; i < this.baseModels.size(); i++){
                mat[i+1] = Arrays.stream(this.baseModels.get(i).getPredictionsByExternalPos(extIdx)).
                        boxed().toArray(Double[]::new);
            }
            extPreds.add(mat);
        }
        return extPreds;
    }
    
    /*
    Devuelve los conjuntos analizados como instancias.
    */
    public List<Instances> getExternalsDeltaDistributionAsInstances(){
        List<Instances> exts = new LinkedList<>();
        int numExt = this.baseModels.get(0).getExtPredictions().size();
        for(int i=0; i < numExt; i++){
            exts.add(this.getExternalDeltaDistributionAsInstancesById(i));
        }
        return exts;
    }
    
    /*
     Devuelve el conjunto externo identificado por su identificador transformado en instancias
    */
    private Instances getExternalDeltaDistributionAsInstancesById(int id){
        Attribute classAtt = this.baseModels.get(0).getExternalById(id).classAttribute();
        int numInst = this.baseModels.get(0).getExternalById(id).numInstances();
        Attribute newClassAtt = new Attribute(classAtt.name());
        if(classAtt.isNominal()){
            List<String> values = new LinkedList<>();
            Enumeration<Object> eValues = classAtt.enumerateValues();
            while(eValues.hasMoreElements())
                values.add((String)eValues.nextElement());
            newClassAtt = new Attribute(classAtt.name(), values);
        }
        ArrayList<Attribute> attrs = new ArrayList<>();
        attrs.add(newClassAtt);
        this.baseModels.forEach(base -> attrs.add(new Attribute(base.getName())));
        // Keeps the external set's relation name and uses the same column layout as the
        // cross-validation data, with the class in column 0.
        Instances external = new Instances(this.baseModels.get(0).getExternalById(id).relationName(), attrs, numInst);
        for(int i=0; i < numInst; i++){
            double[] instanceValues = new double[this.baseModels.size()+1];
            instanceValues[0] = this.baseModels.get(0).getExternalById(id).instance(i).classValue();
            for(int j = 0; j < this.baseModels.size(); j++){
                instanceValues[j+1] = this.baseModels.get(j).getDeltaDistributionForSingleInstanceByExternalPos(id, i);
            }
            external.add(new DenseInstance(1.0, instanceValues)); 
        }
        return external;
    }
     
}
