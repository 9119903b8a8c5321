/*
 * Holds one immutable fitness type, which defaults to CFS, and prints it inside braces using the
 * type's own toString.
 */
package lornevex.configuration.evaluation.subsetevaluation.subsetfitness;

import java.io.Serializable;

public class SubsetFitnessConf implements Serializable
{
	private final SubsetFitnessType type;

	public SubsetFitnessConf()
	{
		this.type = SubsetFitnessType.CFS;
	}

	public SubsetFitnessConf(SubsetFitnessType type)
	{
		this.type = type;
	}

	public SubsetFitnessType getType()
	{
		return type;
	}

	@Override
	public String toString()
	{
		return "{type=" + type + '}';
	}
}
