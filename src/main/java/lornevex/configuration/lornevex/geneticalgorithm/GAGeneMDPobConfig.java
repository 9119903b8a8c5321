/*
 * Holds the settings for one descriptor family's population: population size, descriptor head,
 * mating flag, dataset filters and the selection, crossover, mutation, replacement and evaluation
 * configurations. The constructor fills every slot with a default, so a fresh object is usable at
 * once. GAConf then builds three of these and swaps in a linear, bilineal and quadratic head
 * respectively. The other members are plain accessors that store or return references, and
 * toString nests the sub-configurations into the indented text block that GAConf.toString embeds.
 */
package lornevex.configuration.lornevex.geneticalgorithm;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import lornevex.configuration.descriptors.AMDHead;
import lornevex.configuration.descriptors.mas.LinearMasHead;
import lornevex.configuration.evaluation.mdevaluation.MDEvaluationConf;
import lornevex.configuration.filters.FilterConfig;
import lornevex.configuration.filters.FilterType;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GACrossoverConf;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GAMDReplaceConfig;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GAMutationConf;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GASelectionConfig;

/**
 * This class encapsulates all configuration parameters to compute a genetic algorithm model for a molecular descriptor
 * family.
 *
 */
public class GAGeneMDPobConfig implements Serializable {

	/** Size of population. */
	protected int numDesc = 100;

	/** Descriptor head configuration. */
	protected AMDHead headConf;

	/** Whether incest is allowed when mating. */
	protected boolean incest = true;
	
	/** List of filters to apply to the molecular descriptors dataset. */
	protected List<FilterConfig> filtersConfig;

	/** Selection operator configuration. */
	protected GASelectionConfig selConf;

	/** Crossover operator configuration. */
	protected GACrossoverConf crossConf;
	
	/** Mutation operator configuration. */
	protected GAMutationConf mutConf;

	/** Replacement operator configuration. */
	protected GAMDReplaceConfig replaceSubConf;

	/** Evaluation parameters configuration. */
	protected MDEvaluationConf attConf;

	/**
	 * Defaults are 100 individuals, incest allowed, a linear head and one missing-value filter,
	 * while the operator and evaluation objects come from their own no-argument constructors.
	 */
	public GAGeneMDPobConfig() {
		headConf = new LinearMasHead();
		filtersConfig = new LinkedList<>();
		// The filter options ask for missing values to be imputed with zero rather than deleted,
		// matching the IMPUTATION and ZERO names of the filter enums.
		filtersConfig.add(new FilterConfig(FilterType.NAN, new String[] { "-t", "IMPUTATION", "-v", "ZERO" }));
		selConf = new GASelectionConfig();
		crossConf = new GACrossoverConf();
		replaceSubConf = new GAMDReplaceConfig();
		attConf = new MDEvaluationConf();
		mutConf = new GAMutationConf();
	}

	public int getNumDesc() {
		return numDesc;
	}

	public void setNumDesc(int numDesc) {
		this.numDesc = numDesc;
	}

	public AMDHead getHeadConf() {
		return headConf;
	}

	public void setHeadConf(AMDHead headConf) {
		this.headConf = headConf;
	}

	public boolean isIncest() {
		return incest;
	}

	public void setIncest(boolean incest) {
		this.incest = incest;
	}

	/**
	 * Returns the stored list itself, so adding or removing filters through it changes this
	 * configuration.
	 */
	public List<FilterConfig> getFiltersConfig() {
		return filtersConfig;
	}

	/**
	 * Keeps the given list by reference, so later changes to it by the caller show up here.
	 */
	public void setFiltersConfig(List<FilterConfig> filtersConfig) {
		this.filtersConfig = filtersConfig;
	}

	public GASelectionConfig getSelConf() {
		return selConf;
	}

	public void setSelConf(GASelectionConfig selConf) {
		this.selConf = selConf;
	}

	public GACrossoverConf getCrossConf() {
		return crossConf;
	}

	public void setCrossConf(GACrossoverConf crossConf) {
		this.crossConf = crossConf;
	}

	public GAMDReplaceConfig getReplaceSubConf() {
		return replaceSubConf;
	}

	public void setReplaceSubConf(GAMDReplaceConfig replaceSubConf) {
		this.replaceSubConf = replaceSubConf;
	}

	public MDEvaluationConf getAttConf() {
		return attConf;
	}

	public void setAttConf(MDEvaluationConf attConf) {
		this.attConf = attConf;
	}

	public GAMutationConf getMutConf() {
		return mutConf;
	}

	public void setMutConf(GAMutationConf mutConf) {
		this.mutConf = mutConf;
	}

	@Override
	public String toString() {
		String filtersConfigString = filtersConfig.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));
		// Reads the head's type and print string, so a head configuration has to be set before
		// this is called; the tab depth fits the indentation used by GAConf.toString.
		return "Family " + headConf.getType() + " configuration{"
				+ "\n\t\t\t\t Molecular descriptor universe{" + headConf.string4Print()
				+ ",\n\t\t\t\t Population size=" + numDesc + ",\n\t\t\t\t Incest=" + incest + ",\n\t\t\t\t Filters=" + filtersConfigString
				+ ",\n\t\t\t\t Fitness function=" + attConf + ",\n\t\t\t\t Selection=" + selConf + ",\n\t\t\t\t Crossover=" + crossConf
				+ ",\n\t\t\t\t Mutation=" + mutConf + ",\n\t\t\t\t Replace md=" + replaceSubConf + "\n\t\t\t}";
	}
}
