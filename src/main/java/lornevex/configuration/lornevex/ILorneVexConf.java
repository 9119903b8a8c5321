package lornevex.configuration.lornevex;

import java.io.Serializable;

/**
 * Interface common to all subset search configuration. 
 *
 */
public interface ILorneVexConf extends Serializable{
	
	/**
	 * Returns type of subset search (Genetic algorithm, Brute Force...).
	 * @return type of subset search.
	 */
	public SearchType getType();
}
