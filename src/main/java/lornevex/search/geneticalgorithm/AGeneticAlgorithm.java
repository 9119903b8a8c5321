package lornevex.search.geneticalgorithm;

import data.BrinevanInstances;

import exceptions.FilterException;
import exceptions.GAExecutionException;
import exceptions.GAGenPopulationException;
import exceptions.MDComputerException;
import exceptions.SubsetEvaluationException;
import exceptions.BrinevanIOException;
import exceptions.BrinevanInstancesException;

import io.CSVManage;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.configuration.lornevex.geneticalgorithm.GAGeneMDPobConfig;
import lornevex.descriptors.MDBrinevan;
import lornevex.evaluation.subsetevaluation.EvaluateSubset;
import lornevex.search.geneticalgorithm.replace.resetpoblation.ResetPopulation;

import weka.core.Instances;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.Remove;

/**
 * BASE class to GA algorithms
 */
public abstract class AGeneticAlgorithm extends ASearchSubset {

    //File whit information about iterations 
    private static final String NAME_STATUS = "iterations";
    //Iterations done
    private int curIter = 0;
    //When this value is 50, the population is reinitialized
    private int cantIterWithoutChanges;
    //When this value is 5, the population is reinitialized
    private int cantIterWithLitleChanges;
    //Configuration of GA
    protected GAConf conf;
    //All populations
    protected List<GAGeneMDPob> populations;
    //Individuos for cooperative step
    protected BrinevanInstances[] coopsPob;
    //Best subset found
    protected BrinevanInstances bestSubset;
    //Messages
    private static final String MSS_ERROR_COMPUTED_DESC = "Error computing molecular descriptors";
    private static final String MSS_ERROR_COMPUTED_CHILDREN = "Error computing children molecular descriptors";
    private static final String MSS_ERROR_COMPUTED_SPLIT_DESC = "Error splitting computed molecular descriptors";
    private static final String MSS_ERROR_GEN_HEAD_DESC = "Error generating heading for molecular descriptors";

    /**
     * Constructor
     *
     * @param conf Configuration
     * @param outFile Prefix of the files where results are stored. The results
     * are outFile_bestN.csv and outFile_completeN.csv
     * @param targetName Name of target property to predict. This property is
     * inside pathToSDFFile
     * @param sdfFile Path to SDF file
     * @param numProc Number of proccess to compute the molecular descriptors
     * @throws GAExecutionException Error creating algorithm
     */
    protected AGeneticAlgorithm(GAConf conf, String outFile, String targetName,
            String sdfFile, int numProc) throws GAExecutionException {
        super(numProc, outFile, targetName, sdfFile);
        this.conf = conf;
        this.cantIterWithoutChanges = 0;
        this.cantIterWithLitleChanges = 0;

        //Create populations
        this.populations = new LinkedList<>();
        // One population per family configuration, in the same order. executeEvolutiveSteps relies
        // on populations.get(i) matching conf.getFamConf().get(i).
        for (GAGeneMDPobConfig confGene : conf.getFamConf()) {
            this.populations.add(new GAGeneMDPob(confGene));
            // Each population starts from the target instances loaded by the superclass
            // constructor.
            this.populations.get(this.populations.size() - 1).resetBestSubset(super.getTargetInstances());
        }
        // One cooperative slot per population, indexed like populations.
        this.coopsPob = new BrinevanInstances[this.populations.size()];
    }

    /**
     * Execute the algorithms
     *
     * @throws GAExecutionException Error Executing algorithm
     */
    public void compute() throws GAExecutionException {
        LOGGER.info("Starting subset search with configuration {}", conf);
        long startTime = System.currentTimeMillis();
        // Numbering restarts at each call, so later runs overwrite the _bestN and _completeN files
        // of earlier ones.
        this.curIter = 0;
        // Execute the configured number of iterations, stopping early when the thread is interrupted
        while (curIter < conf.getNumIter() && !Thread.currentThread().isInterrupted()) {
            LOGGER.info("Starting iteration: {}", curIter + 1);
            LOGGER.debug("Starting iteration: {}", curIter + 1);
            long startTimeIter = System.currentTimeMillis();
            executeIter();
            LOGGER.info("Completed iteration: {} in {} ms", curIter + 1, System.currentTimeMillis() - startTimeIter);
            LOGGER.debug("Completed iteration: {}", curIter + 1);
            curIter++;
        }

        // bestSubset is assigned by updateBestSubset on the first iteration, so it is null when none ran.
        if (this.bestSubset != null) {
            LOGGER.info("Best subset found with {} molecular descriptors and fitness={}", this.bestSubset.numAttributes(), this.bestSubset.getEvaSub());
        }
        LOGGER.info("Subset search completed in {} ms", System.currentTimeMillis() - startTime);
    }

    /**
     * Generate some iteration of GA
     *
     * @throws GAExecutionException Error executing iteration
     */
    private void executeIter() throws GAExecutionException {
        long initOpe = System.currentTimeMillis();
        // generate population. 
        generatePopulation();

        LOGGER.info("Step 1: Population generation take {} milliseconds", System.currentTimeMillis() - initOpe);
        //--------------Start cooperative step
        initOpe = System.currentTimeMillis();
        //Get Individuals for cooperative step 
        executeGetInstances4Coop();

        LOGGER.info("Step 2.1: Generate individuos for cooperative step take {} milliseconds", System.currentTimeMillis() - initOpe);
        //--------------Calc MD quality
        initOpe = System.currentTimeMillis();
        //Compute MD quality
        executeComputeMDQuality();

        LOGGER.info("Step 2.2: Computed MD quality take {} milliseconds", System.currentTimeMillis() - initOpe);

        ///Create total population for best subset
        BrinevanInstances totalPop = this.populations.get(0).getBestSubset();
        // Merges every population's best subset into one pool, which is the candidate input for
        // updateBestSubset; this needs at least one population.
        for (int i = 1; i < this.populations.size(); i++) {
            totalPop = BrinevanInstances.merge(totalPop, this.populations.get(i).getBestSubset());
        }

        //Search best subset
        initOpe = System.currentTimeMillis();
        // True when the stagnation counters ask for a reset, independently of the configured reset
        // schedule.
        boolean resetCauseLocal = updateBestSubset(totalPop);

        LOGGER.info("Step 3: Get best subset take {} milliseconds", System.currentTimeMillis() - initOpe);

        // Times the reset branch; the evolve branch restarts it. Evolution and replacement run
        // only when neither the schedule for this one-based iteration nor the stagnation counters
        // ask for a reset.
        initOpe = System.currentTimeMillis();
        //Test if population is reseted
        if (!this.getResetCondition(curIter + 1) && !resetCauseLocal) {
            ///Apply genetic operator
            initOpe = System.currentTimeMillis();
            Map<Integer, BrinevanInstances> newPop = executeEvolutiveSteps();

            LOGGER.info("Step 4: Genetic operators take {} milliseconds", System.currentTimeMillis() - initOpe);

            //Replace new Individuals
            initOpe = System.currentTimeMillis();
            executeMDReplace(newPop);

            LOGGER.info("Step 5: MD replace take {} milliseconds", System.currentTimeMillis() - initOpe);

        } else {
            //Reset population
            this.populations.forEach((population) -> {
                // A reset discards each population's best subset and restarts it from the target
                // instances.
                population.resetBestSubset(this.getTargetInstances());
            });
            LOGGER.info("Step 4: Reset population take {} milliseconds", System.currentTimeMillis() - initOpe);
        }

        //Update state
        this.updateExecStatus();
    }

    /**
     * Generate the population based on subset present in each population Attach
     * to every population a bunch of molecular descriptors to complete the
     * population
     *
     * @throws GAExecutionException Error generating population
     */
    public void generatePopulation() throws GAExecutionException {
        /*First: Generate headers for each population, after generate, compute and create 
         the new population */
        Map<Integer, Set<String>> popHeads = new LinkedHashMap<>();
        //Generate headers
        Set<String> allHeads;

        try {
            allHeads = generateHeadings(popHeads);
        } catch (GAGenPopulationException e) {
            throw new GAExecutionException(MSS_ERROR_GEN_HEAD_DESC, e);
        }
        //--------- Compute molecular descriptors
        while (!allHeads.isEmpty()) {
            // Loops until no population asks for new headings. Merging and filtering can drop
            // descriptors, so headings are regenerated after each round.
            try {
                //Compute headings
                BrinevanInstances instances = computeDesc(allHeads);
                //Split BrinevanInstances and distribute this to population
                Map<Integer, BrinevanInstances> data4Pop = splitTotalPopulation(instances, popHeads);
                //Add the new data to their population
                for (Map.Entry<Integer, BrinevanInstances> entry : data4Pop.entrySet()) {
                    //Check for non empty data
                    if (!entry.getValue().isEmpty()) {
                        this.populations.get(entry.getKey()).mergeSubset(entry.getValue());
                        // The filter runs after the merge and may remove descriptors just added,
                        // which the next generateHeadings call then asks for again.
                        this.populations.get(entry.getKey()).applyFilter();
                    }
                }
            } catch (FilterException | MDComputerException e) {
                throw new GAExecutionException(MSS_ERROR_COMPUTED_DESC, e);
            }

            //Regenerate populations 
            try {
                allHeads = generateHeadings(popHeads);
            } catch (GAGenPopulationException e) {
                throw new GAExecutionException(MSS_ERROR_GEN_HEAD_DESC, e);
            }
        }
    }

    /**
     * Update the best subset
     *
     * @param subIter New subset generate in the iteration
     * @return True if the populations have to be reset, otherwise false
     * @throws exceptions.GAExecutionException To error updating
     */
    private boolean updateBestSubset(BrinevanInstances subIter) throws GAExecutionException {
        double lastBest = 0;
        boolean improved;

        // Written as the complete file when no better merged subset is kept, including on the
        // first call.
        BrinevanInstances tempNew = new BrinevanInstances(subIter);
        //Check if is new Subset
        if (this.bestSubset == null) {
            improved = true;
            try {
                EvaluateSubset eva = new EvaluateSubset(this.conf.getSubsetEva());
                // The first call always counts as an improvement, since there is nothing to
                // compare against.
                this.bestSubset = eva.bestSubset(subIter);
            } catch (BrinevanInstancesException | SubsetEvaluationException e) {
                throw new GAExecutionException("Error evaluating new best subset", e);
            }
        } else {
            BrinevanInstances oldBestSubset = new BrinevanInstances(bestSubset);

            lastBest = this.bestSubset.getEvaSub();
            try {
                // Merges the iteration's pool with a copy of the current best, so the old best
                // descriptors compete with the new ones.
                BrinevanInstances merge = BrinevanInstances.merge(subIter, oldBestSubset);
                //Compute quality of subset
                improved = compareSubsets(merge);
                if (improved) {
                    // On improvement, the complete file holds the whole merged pool the new best
                    // was chosen from.
                    tempNew = new BrinevanInstances(merge);
                }
            } catch (SubsetEvaluationException e) {
                throw new GAExecutionException("Error evaluating merged subset", e);
            } catch (Exception e) {
                throw new GAExecutionException("Error comparing merged subset", e);
            }

        }

        if (improved) {
            try {
                //Save best results
                String bestFile = String.format("%s_best%d.csv", pathOut, curIter + 1);
                // Files are named from pathOut and the one-based iteration, e.g. prefix run on
                // iteration 3 gives run_best3.csv and run_complete3.csv.
                CSVManage.saveDescriptorMResult(this.bestSubset, bestFile);
                String completeFile = String.format("%s_complete%d.csv", pathOut, curIter + 1);
                LOGGER.info("New best subset found with {} molecular descriptors and fitness={}", this.bestSubset.numAttributes(), this.bestSubset.getEvaSub());
                CSVManage.saveDescriptorMResult(tempNew, completeFile);

                // A gain of 0.001 or less counts as little change, e.g. 0.8205 after 0.8200. On
                // the first call lastBest is 0, so any fitness above 0.001 counts as a real gain.
                if (this.bestSubset.getEvaSub() - lastBest <= 0.001) {
                    this.cantIterWithLitleChanges++;
                    //If the number of iterations with little change is equal to 5
                    //We reset the population
                    if (this.cantIterWithLitleChanges == 5) {
                        this.cantIterWithLitleChanges = 0;
                        this.cantIterWithoutChanges = 0;
                        return true;

                    }
                } else {
                    // Only a gain above 0.001 clears both counters, so a run of non-improving
                    // iterations is not cleared by a small gain.
                    this.cantIterWithLitleChanges = 0;
                    this.cantIterWithoutChanges = 0;
                }
            } catch (NullPointerException | BrinevanIOException e) {
                throw new GAExecutionException("Error writing new subsets", e);
            }
        } else {
            // This counter is not cleared by small gains. It counts non-improving iterations since
            // the last gain above 0.001 or the last reset, not strictly consecutive ones.
            this.cantIterWithoutChanges++;
            //If the number of iterations without changes equal to 50                    
            //We reset the population
            if (this.cantIterWithoutChanges == 50) {
                this.cantIterWithLitleChanges = 0;
                this.cantIterWithoutChanges = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * Update the state of GA
     *
     * @throws GAExecutionException Error to update
     */
    private void updateExecStatus() throws GAExecutionException {
        // The status file in the working directory is truncated each time and holds only the
        // one-based number of the last completed iteration.
        try (PrintWriter pw = new PrintWriter(NAME_STATUS)) {
            //Write iteration done
            pw.println(curIter + 1);

        } catch (FileNotFoundException e) {
            throw new GAExecutionException("Error writing status file", e);
        }
    }

    /**
     * Generate headings for new individuals
     *
     * @param popHeads For each population, the headings generated
     * @return All headings generated. These headings are necessary to complete
     * the populations with their individuals
     * @throws GAGenPopulationException Error generate headings
     */
    private Set<String> generateHeadings(Map<Integer, Set<String>> popHeads) throws GAGenPopulationException {
        Set<String> allHeads = new LinkedHashSet<>();
        //Get final population size of each population
        for (int i = 0; i < populations.size(); i++) {
            // Requested headings are the missing descriptors plus one. For example, a target of
            // 100 with 60 present asks for 41.
            int cant = populations.get(i).getNumDesc() - populations.get(i).populationSize() + 1;
            //Generate headings for each population
            Set<String> heads = populations.get(i).generateHeadings(cant);

            // Keys are population indices. Every index is written on each call, so reusing
            // popHeads across calls overwrites the previous headings.
            popHeads.put(i, heads);
            allHeads.addAll(heads);
        }
        return allHeads;
    }

    /**
     * Compute molecular descriptors given a set of headings
     *
     * @param allHeads Headings to compute
     * @return Instances containing computed molecular descriptors
     * @throws exceptions.MDComputerException To error computing molecular
     * descriptors
     */
    private BrinevanInstances computeDesc(Set<String> allHeads) throws MDComputerException {
        MDBrinevan mdBrinevan = new MDBrinevan();
        long initTime = System.currentTimeMillis();
        BrinevanInstances data = mdBrinevan.compute(allHeads, this.sdf, this.numProc);
        LOGGER.debug("Computed {} molecular descriptors in {} threads take {} ms", allHeads.size(), this.numProc, System.currentTimeMillis() - initTime);
        return data;
    }

    /**
     * Split BrinevanInstaces into populations given their headings. These
     * headings are the information for each population.
     *
     * @param data Tomocomdinstances to split
     * @param popHeads For each population, the molecular descriptors
     * @return BrinevanInstaces that are based on headings given
     * @throws FilterException Error splitting contained attributes in data
     */
    private Map<Integer, BrinevanInstances> splitTotalPopulation(BrinevanInstances data, Map<Integer, Set<String>> popHeads) throws FilterException {
        //Position that corresponds to each individus in input data and their respective population   
        Map<Integer, Set<Integer>> popIdx = new LinkedHashMap<>();
        popHeads.keySet().forEach(idxPop -> {
            // Every population's index set starts with the class index, when there is one, so the
            // class attribute survives in each split. The LinkedHashSet keeps it from being added
            // twice.
            popIdx.put(idxPop, new LinkedHashSet<>(data.classIndex() >= 0
                    ? Collections.singletonList(data.classIndex())
                    : Collections.emptyList()));
        });

        //Compute position based on name to each Individual
        IntStream.range(0, data.numAttributes()).forEach(idxAtt -> {
            //Get name of current attribute
            String name = data.attribute(idxAtt).name();
            //Search name of current individual in the headings of each population
            popHeads.forEach((idPop, heads) -> {
                if (heads.contains(name)) {
                    // A descriptor name present in several populations' headings is copied into
                    // each of them.
                    popIdx.get(idPop).add(idxAtt);
                }
            });
        });

        /*Final result
         This were created by splitting data using popIdx
         */
        Map<Integer, BrinevanInstances> data4Pop = new LinkedHashMap<>();
        for (Map.Entry<Integer, Set<Integer>> entry : popIdx.entrySet()) {
            int[] pos = entry.getValue().stream().mapToInt(pos1 -> pos1).toArray();
            //Create filter to exclude attributes
            Remove remove = new Remove();
            remove.setAttributeIndicesArray(pos);
            // Inverted selection makes Remove keep only the listed zero-based indices instead of
            // deleting them.
            remove.setInvertSelection(true);
            try {
                // Weka requires setInputFormat before useFilter. Both calls get copies, so data
                // itself is not altered by the filter.
                remove.setInputFormat(new BrinevanInstances(data));
                data4Pop.put(entry.getKey(), new BrinevanInstances(Filter.useFilter(new BrinevanInstances(data), remove)));
            } catch (Exception e) {
                throw new FilterException(MSS_ERROR_COMPUTED_SPLIT_DESC, e);
            }
        }
        return data4Pop;
    }

    /**
     * Generate children after of applied genetic operator and compute its
     * molecular descriptors. Moreover, update others data about every molecular
     * descriptors computed
     *
     * @param idxPop Index of populations with population generated some
     * children
     * @return Population that this children are assigned
     * @throws GAExecutionException Error getting children
     */
    protected Map<Integer, BrinevanInstances> getChildrenAndCompute(Set<Integer> idxPop) throws GAExecutionException {
        Map<Integer, Set<String>> popHeads = new LinkedHashMap<>();
        Set<String> allHeads = new LinkedHashSet<>();
        idxPop.forEach(idx -> {
            Set<String> heads = populations.get(idx).getChildrenAsString();
            allHeads.addAll(heads);
            // Keys of the returned map are the population indices.
            popHeads.put(idx, heads);
        });

        try {
            //Compute headings
            BrinevanInstances instances = computeDesc(allHeads);
            //Split BrinevanInstances and distribute this to population
            return splitTotalPopulation(instances, popHeads);

        } catch (FilterException | MDComputerException e) {
            throw new GAExecutionException(MSS_ERROR_COMPUTED_CHILDREN, e);
        }
    }

    /**
     * Compare the best subset
     *
     * @param newSubset New subset to compare
     * @throws exceptions.SubsetEvaluationException Error in subset evaluation
     * @throws exceptions.BrinevanInstancesException Error manipule
     * tomocomdinstances
     * @return True is quality is improved, otherwise false
     */
    private boolean compareSubsets(BrinevanInstances newSubset) throws SubsetEvaluationException, BrinevanInstancesException {
        EvaluateSubset eva = new EvaluateSubset(conf.getSubsetEva());
        BrinevanInstances newBest = eva.bestSubset(newSubset);
        //Validate if contains more than one molecular descriptor
        if (newBest.numAttributes() == 1) {
            return false;
        }
        // Higher fitness wins. On an exactly equal fitness, the subset with fewer attributes wins.
        if ((newBest.getEvaSub() > this.bestSubset.getEvaSub()
                || (newBest.getEvaSub() == this.bestSubset.getEvaSub() && newBest.numAttributes() < this.bestSubset.numAttributes()))) {
            this.bestSubset = new BrinevanInstances(newBest);
            return true;
        }
        return false;
    }

    /**
     * Test if population need be reset
     *
     * @param iter Current iteration
     * @return True if population has to be reset
     */
    private boolean getResetCondition(int iter) {
        ResetPopulation gaResetPopulation = new ResetPopulation(conf.getRepPopConf(), iter);
        return gaResetPopulation.resetPopulation();
    }

    /**
     * @return the bestSubset
     */
    public BrinevanInstances getBestSubset() {
        return bestSubset;
    }

    /**
     * Generate individuals for cooperative step
     *
     * @throws GAExecutionException Error apply filter
     */
    private void executeGetInstances4Coop() throws GAExecutionException {
        if (conf.isCoop()) {
            // curIter here equals the one-based number of the previous iteration, the same value
            // executeIter passed to getResetCondition then. So the cooperative step is skipped
            // right after an iteration whose scheduled reset fired.
            if (!this.getResetCondition(curIter)) {
                this.getInstances4Coop();
            }
        }
    }

    /**
     * Initialize per execute genetic operators per Generation
     *
     * @return New individuals generated
     * @throws GAExecutionException Error executing evolutive steps
     */
    protected Map<Integer, BrinevanInstances> executeEvolutiveSteps() throws GAExecutionException {
        Map<Integer, BrinevanInstances> children4Population = null;
        //Compute total of family of indiviudals needed
        int sumExp = this.conf.getFamConf().stream().mapToInt(config -> {
            // Total children expected across all populations, the sum of each family's selection
            // count.
            return config.getSelConf().getCant();
        }).sum();
        //Actual generation
        int numRep = 1;
        int sumReal = 0;
        // Repeats operators, descriptor computation and filtering until the total children across
        // all populations reach the sum of the configured selection counts. The filter may discard
        // children, so one pass may not be enough.
        while (sumReal < sumExp) {

            //Number of children still needed by each population
            long initTime = System.currentTimeMillis();
            Map<Integer, Integer> size4Pop = new LinkedHashMap<>();
            if (children4Population == null) {
                IntStream.range(0, populations.size()).forEach(idx -> {
                    size4Pop.put(idx, conf.getFamConf().get(idx).getSelConf().getCant());
                });
            } else {
                for (int idx = 0; idx < populations.size(); idx++) {
                    int toGen = conf.getFamConf().get(idx).getSelConf().getCant();
                    if ((children4Population.get(idx) != null)) {
                        // Later passes request only what is still missing, e.g. a count of 10 with
                        // 6 children kept after filtering asks for 4 more. Populations already
                        // full are left out of size4Pop.
                        toGen = (conf.getFamConf().get(idx).getSelConf().getCant() - children4Population.get(idx).numAttributes());
                    }
                    if (toGen > 0) {
                        size4Pop.put(idx, toGen);
                    }

                }
            }
            LOGGER.info("Step 4.1: Compute population size take: {} ms in iteration {}", (System.currentTimeMillis() - initTime), numRep);
            //Apply operators
            initTime = System.currentTimeMillis();
            //Apply genetic operator
            executeGeneticOperators(size4Pop);
            LOGGER.info("Step 4.2: Genetic operators take {} ms in iteration {}", (System.currentTimeMillis() - initTime), numRep);

            initTime = System.currentTimeMillis();
            //generate children
            Map<Integer, BrinevanInstances> children4PopulationLocal = getChildrenAndCompute(size4Pop.keySet());
            LOGGER.info("Step 4.3: Compute new MD children take {} ms in iteration {}", (System.currentTimeMillis() - initTime), numRep);

            initTime = System.currentTimeMillis();
            //Apply filter
            children4PopulationLocal = applyFilter2Children(children4PopulationLocal);
            LOGGER.info("Step 4.4: Apply MD filter take {} ms in iteration {}", (System.currentTimeMillis() - initTime), numRep);

            initTime = System.currentTimeMillis();
            if (children4Population == null) {
                children4Population = new LinkedHashMap<>(children4PopulationLocal);
            } else {
                for (Map.Entry<Integer, BrinevanInstances> entry : children4PopulationLocal.entrySet()) {
                    children4Population.put(entry.getKey(), BrinevanInstances.merge(children4Population.get(entry.getKey()), entry.getValue()));
                }
            }
            LOGGER.info("Step 4.5: merge new children take {} ms in iteration {}", (System.currentTimeMillis() - initTime), numRep);
            //Analisis population size
            sumReal = children4Population.values().stream().mapToInt(Instances::numAttributes).sum();
        }

        return children4Population;
    }

    /**
     * Filter children
     *
     * @param children4PopulationLocal Child generated in actual iteration
     * @return Child generated filtered
     * @throws GAExecutionException Error apply filter
     */
    protected abstract Map<Integer, BrinevanInstances> applyFilter2Children(Map<Integer, BrinevanInstances> children4PopulationLocal) throws GAExecutionException;

    /**
     * Get instances for cooperative step
     *
     * @throws GAExecutionException Error generate individuals for cooperative
     * step
     */
    protected abstract void getInstances4Coop() throws GAExecutionException;

    /**
     * Compute descriptors Quality
     *
     * @throws GAExecutionException Error in evaluation
     */
    protected abstract void executeComputeMDQuality() throws GAExecutionException;

    /**
     * Apply the genetic operators of each population
     *
     * @param size4Pop Quantity of children need for each population
     * @throws GAExecutionException Error getting individuals for genetic
     * operators
     */
    protected abstract void executeGeneticOperators(Map<Integer, Integer> size4Pop) throws GAExecutionException;

    /**
     * Execute replace step
     *
     * @param newPop New population generated
     * @throws GAExecutionException Error performing replace
     */
    protected abstract void executeMDReplace(Map<Integer, BrinevanInstances> newPop) throws GAExecutionException;
}
