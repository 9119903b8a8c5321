package lornevex.search.geneticalgorithm.replace.resetpoblation;

import lornevex.configuration.lornevex.geneticalgorithm.operators.GAReplacePoblationConf;

/**
 * Tells whether the populations are reset at an iteration: at every positive multiple of the
 * configured number of iterations.
 */
public class ResetPopulation {

    //Reset configuration
    private final GAReplacePoblationConf conf;
    //Iteration asked about
    private final int iter;

    /**
     * Constructor
     *
     * @param conf Reset configuration
     * @param iter Iteration asked about
     */
    public ResetPopulation(GAReplacePoblationConf conf, int iter) {
        this.conf = conf;
        this.iter = iter;
    }

    /**
     * @return True when iter is a positive multiple of the conf's numIter
     */
    public boolean resetPopulation() {
        return iter > 0 && conf.getNumIter() > 0 && iter % conf.getNumIter() == 0;
    }
}
