package lornevex.search.geneticalgorithm;

import data.BrinevanInstances;

import exceptions.GAExecutionException;

import java.util.Map;

import lornevex.configuration.lornevex.geneticalgorithm.GAConf;

/** SKELETON: to be written by the search area. */
public class SerialGA extends AGeneticAlgorithm {
    public SerialGA(GAConf conf, String outFile, String target, String sdfFile, int numProc) throws GAExecutionException {
        super(conf, outFile, target, sdfFile, numProc);
    }
    @Override protected Map<Integer, BrinevanInstances> applyFilter2Children(Map<Integer, BrinevanInstances> c) throws GAExecutionException { throw new UnsupportedOperationException("skeleton"); }
    @Override protected void getInstances4Coop() throws GAExecutionException { throw new UnsupportedOperationException("skeleton"); }
    @Override protected void executeComputeMDQuality() throws GAExecutionException { throw new UnsupportedOperationException("skeleton"); }
    @Override protected void executeGeneticOperators(Map<Integer, Integer> size4Pop) throws GAExecutionException { throw new UnsupportedOperationException("skeleton"); }
    @Override protected void executeMDReplace(Map<Integer, BrinevanInstances> newPop) throws GAExecutionException { throw new UnsupportedOperationException("skeleton"); }
}
