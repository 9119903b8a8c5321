package lornevex.search.geneticalgorithm;

import data.BrinevanInstances;

import exceptions.FilterException;
import exceptions.GAGenPopulationException;
import exceptions.MDEvaluationException;
import exceptions.MDParamException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import lornevex.configuration.descriptors.AMDHead;
import lornevex.configuration.filters.FilterConfig;
import lornevex.configuration.lornevex.geneticalgorithm.GAGeneMDPobConfig;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GACrossoverType;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GAMDReplaceType;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GASelectionType;
import lornevex.evaluation.attributeevaluation.AMDEvaluationFunction;
import lornevex.evaluation.attributeevaluation.MDEvaluationFactory;
import lornevex.filters.MDFilterFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import utils.SortInstancesByAttribute;

/**
 * Population of molecular descriptors (MDs) of one family. Its data holds the target (class, index
 * 0) and one attribute per MD, named by its heading; eva4Desc holds the quality of each MD.
 */
public class GAGeneMDPob {

    //Logger
    private static final Logger LOGGER = LogManager.getLogger(GAGeneMDPob.class);
    //Draws allowed for each heading asked, so that a small family universe ends the search
    private static final int MAX_TRIES = 20;
    //With incest off, parents must differ in at least this share of their parameters
    private static final double INCEST_SHARE = 0.25;
    //Configuration of the family
    private final GAGeneMDPobConfig conf;
    //Target and MDs of the population
    private BrinevanInstances bestSubset;
    //Children headings of the last genetic operators
    private Set<String> children = new LinkedHashSet<>();
    //Parents headings of every child made since the last replace
    private final Map<String, List<String>> parents = new HashMap<>();
    //Random generator of the operators
    private final Random rand = new Random();

    /**
     * Constructor
     *
     * @param conf Configuration of the family
     */
    public GAGeneMDPob(GAGeneMDPobConfig conf) {
        this.conf = conf;
    }

    /**
     * @return Configuration of the family
     */
    public GAGeneMDPobConfig getConf() {
        return conf;
    }

    /**
     * @return Number of MDs the population keeps
     */
    public int getNumDesc() {
        return conf.getNumDesc();
    }

    /**
     * @return Attributes of the data, the class included
     */
    public int populationSize() {
        return bestSubset.numAttributes();
    }

    /**
     * @return Target and MDs of the population
     */
    public BrinevanInstances getBestSubset() {
        return bestSubset;
    }

    /**
     * The population becomes a copy of the target alone.
     *
     * @param target Target instances, class set
     */
    public void resetBestSubset(BrinevanInstances target) {
        this.bestSubset = new BrinevanInstances(target);
    }

    /**
     * Random headings of the family, none already in the population nor repeated. Fewer are given
     * when the family has no more to draw.
     *
     * @param n Number of headings
     * @return New headings, empty when n &lt;= 0
     * @throws GAGenPopulationException Error drawing headings
     */
    public Set<String> generateHeadings(int n) throws GAGenPopulationException {
        Set<String> heads = new LinkedHashSet<>();
        AMDHead head = conf.getHeadConf();
        try {
            for (int tries = 0; heads.size() < n && tries < n * MAX_TRIES; tries++) {
                String heading = head.randomHeading();
                if (bestSubset.attribute(heading) == null) {
                    heads.add(heading);
                }
            }
        } catch (IllegalArgumentException e) {
            throw new GAGenPopulationException("Error generating random headings", e);
        }
        return heads;
    }

    /**
     * Adds to the population the MDs of data not yet in it.
     *
     * @param data MDs computed for the population
     */
    public void mergeSubset(BrinevanInstances data) {
        this.bestSubset = BrinevanInstances.merge(this.bestSubset, data);
    }

    /**
     * Applies the family's filters, in order, to the population.
     *
     * @throws FilterException Error applying a filter
     */
    public void applyFilter() throws FilterException {
        applyFilter(this.bestSubset);
    }

    /**
     * Applies the family's filters, in order, to data in place.
     *
     * @param data MDs of the family, rows as in the population
     * @throws FilterException Error applying a filter
     */
    public void applyFilter(BrinevanInstances data) throws FilterException {
        double[] target = bestSubset.attributeToDoubleArray(bestSubset.classIndex());
        for (FilterConfig filterConf : conf.getFiltersConfig()) {
            MDFilterFactory.getFilter(filterConf).apply(data, target);
        }
    }

    /**
     * Computes the quality of every MD of the population.
     *
     * @param coop MDs of other populations, or null; when given, the function is built on the
     * population merged with them
     * @throws GAGenPopulationException Error evaluating
     */
    public void evaluateMd(BrinevanInstances coop) throws GAGenPopulationException {
        try {
            // Merging keeps the population's attributes first, at the same positions.
            scoreMds(BrinevanInstances.merge(bestSubset, coop), bestSubset);
        } catch (MDEvaluationException | IllegalArgumentException e) {
            throw new GAGenPopulationException("Error evaluating molecular descriptors", e);
        }
    }

    /**
     * Builds the family's MD quality function on data and stores the quality of each MD of into,
     * whose MDs stand at the same positions in data.
     *
     * @param data Dataset the function is built on
     * @param into Dataset whose MDs get their quality
     * @throws MDEvaluationException Error building or evaluating
     */
    private void scoreMds(BrinevanInstances data, BrinevanInstances into) throws MDEvaluationException {
        AMDEvaluationFunction function = MDEvaluationFactory.getFunction(conf.getAttConf());
        function.buildEvaluator(data);
        for (int pos : mdPositions(into)) {
            into.setEva4DescPos(pos, function.evaluate(pos));
        }
    }

    /**
     * @return The class and the cant MDs that the selection operator picks
     * @throws GAGenPopulationException Error selecting
     */
    public BrinevanInstances selectionK4Cooperative() throws GAGenPopulationException {
        try {
            List<Integer> candidates = mdPositions(bestSubset);
            Set<Integer> keep = new LinkedHashSet<>(Collections.singletonList(bestSubset.classIndex()));
            while (keep.size() <= conf.getSelConf().getCant() && !candidates.isEmpty()) {
                Integer pos = select(candidates);
                candidates.remove(pos);
                keep.add(pos);
            }
            BrinevanInstances selected = new BrinevanInstances(bestSubset);
            selected.deleteAttributesByPos(keep, true);
            return selected;
        } catch (Exception e) {
            throw new GAGenPopulationException("Error selecting molecular descriptors for cooperation", e);
        }
    }

    /**
     * Makes n new children headings by selection, crossover and mutation; when mating cannot give
     * them, random headings complete them.
     *
     * @param n Number of children
     * @throws GAGenPopulationException Error applying the operators
     */
    public void geneticsOperators(int n) throws GAGenPopulationException {
        children = new LinkedHashSet<>();
        List<Integer> mds = mdPositions(bestSubset);
        AMDHead head = conf.getHeadConf();
        try {
            for (int tries = 0; children.size() < n && !mds.isEmpty() && tries < n * MAX_TRIES; tries++) {
                Integer p1 = select(mds);
                List<Integer> others = new LinkedList<>(mds);
                others.remove(p1);
                Integer p2 = others.isEmpty() ? p1 : select(others);
                String h1 = bestSubset.attribute(p1).name();
                String h2 = bestSubset.attribute(p2).name();
                head.setFromString(h1);
                Map<String, String> m1 = head.parseHead2Map();
                head.setFromString(h2);
                Map<String, String> m2 = head.parseHead2Map();
                List<String> diff = m1.keySet().stream().filter(p -> !Objects.equals(m1.get(p), m2.get(p))).collect(Collectors.toList());
                if (!conf.isIncest() && diff.size() < m1.size() * INCEST_SHARE) {
                    continue;
                }
                String child = makeChild(head, m1, m2, diff);
                if (bestSubset.attribute(child) == null && children.add(child)) {
                    parents.put(child, Arrays.asList(h1, h2));
                }
            }
            children.addAll(generateHeadings(n - children.size()));
        } catch (MDParamException | IllegalArgumentException e) {
            throw new GAGenPopulationException("Error applying genetic operators", e);
        }
        LOGGER.debug("{} children of {} asked for family {}", children.size(), n, head.getType());
    }

    /**
     * @return Children headings of the last genetic operators
     */
    public Set<String> getChildrenAsString() {
        return children;
    }

    /**
     * Children enter the population, which keeps numDesc MDs. Children are evaluated in the
     * population first; PARENT replaces a child's worse parent when the child is better, WORST
     * replaces the worst MDs by better children.
     *
     * @param children Children computed and filtered, no class
     * @throws GAGenPopulationException Error evaluating or replacing
     */
    public void makeReplace(BrinevanInstances children) throws GAGenPopulationException {
        if (children == null || children.numAttributes() == 0) {
            return;
        }
        try {
            BrinevanInstances pool = BrinevanInstances.merge(bestSubset, children);
            scoreMds(pool, pool);
            Set<Integer> keep = new LinkedHashSet<>(Collections.singletonList(pool.classIndex()));
            if (conf.getReplaceSubConf().getType() == GAMDReplaceType.WORST) {
                // Incumbents come first, so they win the ties.
                List<Integer> order = SortInstancesByAttribute.sortAndGetPos(pool.getEva4Desc(), true);
                order.remove(Integer.valueOf(pool.classIndex()));
                keep.addAll(order.subList(0, Math.min(getNumDesc(), order.size())));
            } else {
                keep.addAll(mdPositions(bestSubset));
                for (int child = bestSubset.numAttributes(); child < pool.numAttributes(); child++) {
                    Integer worse = parents.getOrDefault(pool.attribute(child).name(), Collections.emptyList()).stream()
                            .filter(h -> pool.attribute(h) != null && keep.contains(pool.attribute(h).index()))
                            .map(h -> pool.attribute(h).index())
                            .min((a, b) -> Double.compare(pool.getEva4Desc(a), pool.getEva4Desc(b))).orElse(null);
                    if (worse != null && pool.getEva4Desc(child) > pool.getEva4Desc(worse)) {
                        keep.remove(worse);
                        keep.add(child);
                    } else if (worse == null && keep.size() - 1 < getNumDesc()) {
                        keep.add(child);
                    }
                }
            }
            pool.deleteAttributesByPos(keep, true);
            this.bestSubset = pool;
            this.parents.clear();
        } catch (Exception e) {
            throw new GAGenPopulationException("Error replacing molecular descriptors", e);
        }
    }

    /**
     * Crossover of two parents then mutation; the child is rebuilt with parseMap2Head.
     *
     * @param head Head of the family
     * @param m1 Parameters of the first parent
     * @param m2 Parameters of the second parent
     * @param diff Parameters in which the parents differ
     * @return Heading of the child
     * @throws MDParamException Error building the child
     */
    private String makeChild(AMDHead head, Map<String, String> m1, Map<String, String> m2, List<String> diff) throws MDParamException {
        List<String> fromP2 = new LinkedList<>();
        if (rand.nextDouble() < conf.getCrossConf().getProb()) {
            if (conf.getCrossConf().getType() == GACrossoverType.UNIFORM) {
                diff.stream().filter(p -> rand.nextBoolean()).forEach(fromP2::add);
            } else {
                Collections.shuffle(diff, rand);
                fromP2.addAll(diff.subList(0, diff.size() / 2));
            }
        }
        head.parseMap2Head(m1);
        // A value clashing with another parameter is refused by setParamValue and not taken.
        for (String param : fromP2) {
            head.setParamValue(param, m2.get(param));
        }
        for (String param : m1.keySet()) {
            if (rand.nextDouble() < conf.getMutConf().getProb()) {
                String[] values = head.getValues4Param(param);
                head.setParamValue(param, values[rand.nextInt(values.length)]);
            }
        }
        return head.parseMap2Head(head.parseHead2Map());
    }

    /**
     * Selection operator: TOURNAMENT of size options[1] by quality, or RANDOM.
     *
     * @param candidates Positions to pick from, not empty
     * @return Position picked
     */
    private Integer select(List<Integer> candidates) {
        if (conf.getSelConf().getType() == GASelectionType.RANDOM) {
            return candidates.get(rand.nextInt(candidates.size()));
        }
        int size = Integer.parseInt(conf.getSelConf().getOptions()[1]);
        Integer best = null;
        for (int i = 0; i < size; i++) {
            Integer pos = candidates.get(rand.nextInt(candidates.size()));
            if (best == null || bestSubset.getEva4Desc(pos) > bestSubset.getEva4Desc(best)) {
                best = pos;
            }
        }
        return best;
    }

    /**
     * @param data Dataset
     * @return Positions of the MDs of data, the class left out
     */
    private static List<Integer> mdPositions(BrinevanInstances data) {
        return IntStream.range(0, data.numAttributes()).filter(i -> i != data.classIndex()).boxed().collect(Collectors.toCollection(LinkedList::new));
    }
}
