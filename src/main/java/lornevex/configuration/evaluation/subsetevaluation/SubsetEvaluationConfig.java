/*
 * Pairs a search-strategy setting with a fitness setting for subset evaluation. Both parts are
 * final and set once by a constructor. The no-argument constructor takes each part's defaults,
 * which are BESTFIRST search and CFS fitness. The two-argument constructor stores the given
 * objects as they are.
 */
package lornevex.configuration.evaluation.subsetevaluation;

import java.io.Serializable;

import lornevex.configuration.evaluation.subsetevaluation.subsetfitness.SubsetFitnessConf;
import lornevex.configuration.evaluation.subsetevaluation.lornevex.LorneVexConf;

public class SubsetEvaluationConfig implements Serializable
{
	//////////////////////////////////////   FIELD   /////////////////////////////////////
	private final LorneVexConf lorneVexConf;
	private final SubsetFitnessConf subSetFitnessConf;

	//////////////////////////////////////   M.LAND   ////////////////////////////////////
	public SubsetEvaluationConfig()
	{
		this.subSetFitnessConf = new SubsetFitnessConf();
		this.lorneVexConf = new LorneVexConf();
	}

	public SubsetEvaluationConfig(LorneVexConf lorneVexConf, SubsetFitnessConf subSetFitnessConf)
	{
		this.lorneVexConf = lorneVexConf;
		this.subSetFitnessConf = subSetFitnessConf;
	}

	public LorneVexConf getLorneVexConf() { return lorneVexConf; }

	/**
	 * The getter name uses "SubSet", while the class it returns is SubsetFitnessConf.
	 */
	public SubsetFitnessConf getSubSetFitnessConf() { return subSetFitnessConf; }

	////////////////////////////////////   TO STRING   ///////////////////////////////////
	@Override
	public String toString()
	{
		// Nested toString output, e.g. "{Search={lorneVexType=BESTFIRST}, Fitness=...}".
		return "{Search=" + lorneVexConf + ", Fitness=" + subSetFitnessConf + '}';
	}
}
