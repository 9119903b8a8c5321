package lornevex.configuration.lornevex.geneticalgorithm;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import lornevex.configuration.descriptors.mas.BilinealMasHead;
import lornevex.configuration.descriptors.mas.LinearMasHead;
import lornevex.configuration.descriptors.mas.QuadraticMasHead;
import lornevex.configuration.evaluation.subsetevaluation.SubsetEvaluationConfig;
import lornevex.configuration.lornevex.ILorneVexConf;
import lornevex.configuration.lornevex.SearchType;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GAReplacePoblationConf;

/**
 * This class encapsulates all configuration parameters to compute a genetic algorithm model. 
 *
 */
public class GAConf implements ILorneVexConf {

	/** Genetic parameters settings for all molecular descriptor families */
	private final List<GAGeneMDPobConfig> famConf;
	
	/** Number of iteration */
	private int numIter;
	
	/** Fitness evaluation parameters settings */
	private SubsetEvaluationConfig subsetEva;

	/** Cooperative */
	private boolean coop;

	/** Replace conf*/
	protected GAReplacePoblationConf repPopConf;
	
	/**
	 * Builds one population per family in the fixed order linear, bilinear, quadratic, with 10000
	 * generations and coevolution switched on.
	 */
	public GAConf() {
		famConf = new LinkedList<>();
		famConf.add(new GAGeneMDPobConfig());
		// Each new family already holds a linear head. The indexed calls rely on the add order so
		// that positions 1 and 2 get the bilinear and quadratic heads.
		famConf.get(0).setHeadConf(new LinearMasHead());
		famConf.add(new GAGeneMDPobConfig());
		famConf.get(1).setHeadConf(new BilinealMasHead());
		famConf.add(new GAGeneMDPobConfig());
		famConf.get(2).setHeadConf(new QuadraticMasHead());
		subsetEva = new SubsetEvaluationConfig();
		repPopConf = new GAReplacePoblationConf();
		// With the default reset interval of 2000, 10000 generations give five reset points.
		numIter = 10000;
		coop = true;
	}

	/**
	 * Gets the list of configurations of molecular descriptor families that compose the genes of each individual.
	 *
	 * @return The configurations of molecular descriptor families.
	 */
	public List<GAGeneMDPobConfig> getFamConf() {
		// Returns the internal list itself, so callers that add or remove families change this
		// configuration.
		return famConf;
	}

	/**
	 * Gets the parameters settings of the chosen fitness.
	 *
	 * @return The chosen fitness function.
	 */
	public SubsetEvaluationConfig getSubsetEva() {
		return subsetEva;
	}

	/**
	 * Sets the parameters settings of the fitness.
	 *
	 * @param subsetEva The fitness function settings.
	 */
	public void setSubsetEva(SubsetEvaluationConfig subsetEva) {
		this.subsetEva = subsetEva;
	}

	/**
	 * Gets the number of generations to be evolved up to stop the algorithm.
	 *
	 * @return The number of generations.
	 */
	public int getNumIter() {
		return numIter;
	}

	/**
	 * Sets the number of generations to be evolved up to stop the algorithm.
	 *
	 * @param numIter the number of generations.
	 */
	public void setNumIter(int numIter) {
		// The value is stored as given, with no range check.
		this.numIter = numIter;
	}

	/**
	 * Indicates whether a coevolution schema is used.
	 *
	 * @return The coevolution choice.
	 */
	public boolean isCoop() {
		return coop;
	}

	/**
	 * Sets a coevolution schema.
	 *
	 * @param coop Whether a coevolution schema will be used.
	 */
	public void setCoop(boolean coop) {
		this.coop = coop;
	}

	@Override
	public SearchType getType() {
		return SearchType.GA;
	}
	
	/**
	 * Gets the replace population configuration.
	 *
	 * @return Replace population configuration.
	 */
	public GAReplacePoblationConf getRepPopConf() {
		return repPopConf;
	}

	/**
	 * Sets the replace population configuration.
	 *
	 * @param repPopConf the replace population configuration.
	 */
	public void setRepPopConf(GAReplacePoblationConf repPopConf) {
		this.repPopConf = repPopConf;
	}

	@Override
	public String toString() {
		// Each family prints on its own line, indented to sit inside the Families block.
		String familiesString = famConf.stream()
				.map(String::valueOf).collect(Collectors.joining(",\n\t\t\t", "", ""));
		return "Genetic algorithm{" + ",\n\t Number of iteration=" + numIter + ",\n\t Fitness function=" + subsetEva
				+ ",\n\t Reset population=" + repPopConf + ",\n\t Cooperative=" + coop + ",\n\t Families=[\n\t\t\t" + familiesString
				+ "\n\t]\n}";
	}
}
