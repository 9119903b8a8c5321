/*
 * Runs each generation step of the genetic algorithm for every population in turn, on the calling
 * thread, and wraps population failures in GAExecutionException. getInstances4Coop rebuilds
 * coopsPob from the other populations' selected data. executeComputeMDQuality reads coopsPob by
 * population index, so getInstances4Coop must fill it first. Children maps are keyed by population
 * index. applyFilter2Children hands back the very map it received.
 */
package lornevex.search.geneticalgorithm;

import data.BrinevanInstances;

import exceptions.FilterException;
import exceptions.GAExecutionException;
import exceptions.GAGenPopulationException;

import java.util.LinkedHashMap;
import java.util.Map;

import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GASelectionType;

/**
 * Serial implementation for GeneticAlgorithm: the steps of {@link MultiCoreGA}, one population
 * after the other.
 */
public class SerialGA extends AGeneticAlgorithm {

    /**
     * Constructor for serial execution.
     *
     * @param conf configuration for genetic algorithm.
     * @param outFile output to store results.
     * @param target name of target feature.
     * @param sdfFile molecules to process.
     * @param numProc number of processes to compute the molecular descriptors.
     * @throws GAExecutionException on execution.
     */
    public SerialGA(GAConf conf, String outFile, String target, String sdfFile, int numProc) throws GAExecutionException {
        super(conf, outFile, target, sdfFile, numProc);
    }

    @Override
    protected void executeComputeMDQuality() throws GAExecutionException {
        try {
            for (int idxPop = 0; idxPop < populations.size(); idxPop++) {
                // coopsPob[idxPop] stays null when no other population supplied cooperation data,
                // and that null is passed to evaluateMd unchanged.
                populations.get(idxPop).evaluateMd(coopsPob[idxPop]);
            }
        } catch (GAGenPopulationException e) {
            throw new GAExecutionException("Error evaluating molecular descriptors", e);
        }
    }

    @Override
    protected void executeGeneticOperators(Map<Integer, Integer> size4Pop) throws GAExecutionException {
        try {
            // Only populations present as keys run their operators; each gets the size stored for
            // it.
            for (Map.Entry<Integer, Integer> entry : size4Pop.entrySet()) {
                populations.get(entry.getKey()).geneticsOperators(entry.getValue());
            }
        } catch (GAGenPopulationException e) {
            throw new GAExecutionException("Error executing genetic operators", e);
        }
    }

    @Override
    protected void executeMDReplace(Map<Integer, BrinevanInstances> children4Population) throws GAExecutionException {
        try {
            for (int idxPop = 0; idxPop < populations.size(); idxPop++) {
                // A population with no entry in the map gets null from get and passes it straight
                // to makeReplace.
                populations.get(idxPop).makeReplace(children4Population.get(idxPop));
            }
        } catch (GAGenPopulationException e) {
            throw new GAExecutionException("Error executing replace molecular descriptors population", e);
        }
    }

    @Override
    protected void getInstances4Coop() throws GAExecutionException {
        // A fresh array each call, so data gathered in an earlier generation is dropped.
        coopsPob = new BrinevanInstances[populations.size()];
        Map<Integer, BrinevanInstances> pops4Coop = new LinkedHashMap<>();
        try {
            for (int idxPop = 0; idxPop < populations.size(); idxPop++) {
                // Populations using RANDOM selection contribute nothing here, yet still receive
                // the other populations' data below.
                if (populations.get(idxPop).getConf().getSelConf().getType() != GASelectionType.RANDOM) {
                    pops4Coop.put(idxPop, populations.get(idxPop).selectionK4Cooperative());
                }
            }
        } catch (GAGenPopulationException e) {
            throw new GAExecutionException("Error getting data for cooperative step", e);
        }
        // Each population's slot gathers the selected data of every other population, never its own.
        pops4Coop.forEach((idxPop, popData) -> pops4Coop.forEach((idS, popI) -> {
            if (!idS.equals(idxPop)) {
                coopsPob[idxPop] = BrinevanInstances.merge(coopsPob[idxPop], popI);
            }
        }));
    }

    @Override
    protected Map<Integer, BrinevanInstances> applyFilter2Children(Map<Integer, BrinevanInstances> children4Population) throws GAExecutionException {
        try {
            for (Map.Entry<Integer, BrinevanInstances> entry : children4Population.entrySet()) {
                populations.get(entry.getKey()).applyFilter(entry.getValue());
            }
        } catch (FilterException e) {
            throw new GAExecutionException("Error applying filter to new children", e);
        }
        // The filter works through the population calls above; the same map instance is returned.
        return children4Population;
    }
}
