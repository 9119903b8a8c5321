package lornevex.search.geneticalgorithm.replace.resetpoblation;

import lornevex.configuration.lornevex.geneticalgorithm.operators.GAReplacePoblationConf;

/** SKELETON: to be written by the search area. */
public class ResetPopulation {
    public ResetPopulation(GAReplacePoblationConf conf, int iter) {
    }

    public boolean resetPopulation() {
        throw new UnsupportedOperationException("skeleton");
    }
}
