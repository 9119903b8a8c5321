package lornevex.evaluation.subsetevaluation;

import data.BrinevanInstances;

import exceptions.BrinevanInstancesException;
import exceptions.SubsetEvaluationException;

import java.util.BitSet;

import lornevex.configuration.evaluation.subsetevaluation.SubsetEvaluationConfig;
import lornevex.configuration.evaluation.subsetevaluation.lornevex.LorneVexType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import weka.attributeSelection.ASSearch;
import weka.attributeSelection.AttributeSelection;
import weka.attributeSelection.BestFirst;
import weka.attributeSelection.CfsSubsetEval;
import weka.attributeSelection.GreedyStepwise;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.Reorder;

/**
 * Selects the best subset of molecular descriptors (MDs) of a dataset with Weka's attribute
 * selection: the CFS merit searched by best-first or greedy stepwise search.
 */
public class EvaluateSubset {

    //Logger
    private static final Logger LOGGER = LogManager.getLogger(EvaluateSubset.class);
    //Search and fitness configuration
    private final SubsetEvaluationConfig conf;

    /**
     * Constructor
     *
     * @param conf Search and fitness configuration
     */
    public EvaluateSubset(SubsetEvaluationConfig conf) {
        this.conf = conf;
    }

    /**
     * Searches the best subset of data, which is not changed.
     *
     * @param data MDs, with the class set
     * @return The class followed by the selected MDs (their eva4Desc kept), with evaSub the merit
     * of the subset
     * @throws BrinevanInstancesException Error building the subset
     * @throws SubsetEvaluationException Error in the attribute selection
     */
    public BrinevanInstances bestSubset(BrinevanInstances data) throws BrinevanInstancesException, SubsetEvaluationException {
        CfsSubsetEval eval = new CfsSubsetEval();
        ASSearch search = conf.getLorneVexConf().getLorneVexType() == LorneVexType.GREEDY ? new GreedyStepwise() : new BestFirst();
        int[] selected;
        double merit;
        try {
            AttributeSelection selection = new AttributeSelection();
            selection.setEvaluator(eval);
            selection.setSearch(search);
            selection.SelectAttributes(data);
            // The selected MDs followed by the class
            selected = selection.selectedAttributes();
            BitSet subset = new BitSet(data.numAttributes());
            for (int i = 0; i < selected.length - 1; i++) {
                subset.set(selected[i]);
            }
            merit = eval.evaluateSubset(subset);
        } catch (Exception e) {
            throw new SubsetEvaluationException("Error selecting the best subset", e);
        }
        //Class first, then the selected MDs
        int[] order = new int[selected.length];
        order[0] = data.classIndex();
        System.arraycopy(selected, 0, order, 1, selected.length - 1);
        try {
            Reorder reorder = new Reorder();
            reorder.setAttributeIndicesArray(order);
            reorder.setInputFormat(data);
            BrinevanInstances best = new BrinevanInstances(Filter.useFilter(data, reorder));
            best.setClassIndex(0);
            for (int i = 0; i < order.length; i++) {
                best.setEva4DescPos(i, data.getEva4Desc(order[i]));
            }
            best.setEvaSub(merit);
            LOGGER.debug("Subset of {} molecular descriptors with merit {}", order.length - 1, merit);
            return best;
        } catch (Exception e) {
            throw new BrinevanInstancesException("Error building the best subset", e);
        }
    }
}
