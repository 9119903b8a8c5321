package lornevex.search.geneticalgorithm;

import data.BrinevanInstances;

import exceptions.FilterException;
import exceptions.GAGenPopulationException;

import java.util.Set;

import lornevex.configuration.lornevex.geneticalgorithm.GAGeneMDPobConfig;

/** SKELETON: to be written by the search area. */
public class GAGeneMDPob {
    public GAGeneMDPob(GAGeneMDPobConfig conf) { throw new UnsupportedOperationException("skeleton"); }
    public GAGeneMDPobConfig getConf() { throw new UnsupportedOperationException("skeleton"); }
    public int getNumDesc() { throw new UnsupportedOperationException("skeleton"); }
    public int populationSize() { throw new UnsupportedOperationException("skeleton"); }
    public BrinevanInstances getBestSubset() { throw new UnsupportedOperationException("skeleton"); }
    public void resetBestSubset(BrinevanInstances target) { throw new UnsupportedOperationException("skeleton"); }
    public Set<String> generateHeadings(int n) throws GAGenPopulationException { throw new UnsupportedOperationException("skeleton"); }
    public void mergeSubset(BrinevanInstances data) { throw new UnsupportedOperationException("skeleton"); }
    public void applyFilter() throws FilterException { throw new UnsupportedOperationException("skeleton"); }
    public void applyFilter(BrinevanInstances data) throws FilterException { throw new UnsupportedOperationException("skeleton"); }
    public void evaluateMd(BrinevanInstances coop) throws GAGenPopulationException { throw new UnsupportedOperationException("skeleton"); }
    public BrinevanInstances selectionK4Cooperative() throws GAGenPopulationException { throw new UnsupportedOperationException("skeleton"); }
    public void geneticsOperators(int n) throws GAGenPopulationException { throw new UnsupportedOperationException("skeleton"); }
    public Set<String> getChildrenAsString() { throw new UnsupportedOperationException("skeleton"); }
    public void makeReplace(BrinevanInstances children) throws GAGenPopulationException { throw new UnsupportedOperationException("skeleton"); }
}
