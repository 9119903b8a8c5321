package lornevex.search.geneticalgorithm;

import data.BrinevanInstances;

import exceptions.GAExecutionException;

import lornevex.configuration.lornevex.ExecutionArch;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;

/**
 * Line splitting for selecting single or multicore execution.
 *
 */
public class LaunchExec {
	
	/**
	 * Don't permit construct.
	 */
	private LaunchExec() {
		// Throwing keeps even reflective calls from creating an instance.
		throw new IllegalStateException("Error starting LaunchExec class");
	}
	
	/**
	 * Select version depending of execution architecture.
	 * 
	 * @param arch execution architecture configuration.
	 * @param conf configuration for genetic algorithm.
	 * @param outFile output to store results.
	 * @param target name of target feature.
	 * @param sdfFile molecules to process.
	 * @param numProc number of processes to use.
	 * @return the best subset found.
	 * @throws GAExecutionException on execution.
	 */
	public static BrinevanInstances launchExec(ExecutionArch arch, GAConf conf, String outFile, String target, String sdfFile, int numProc) throws GAExecutionException {
		
		try {
			AGeneticAlgorithm algorithm;
			
			// Only SERIAL selects the serial version; every other architecture value runs the
			// multicore one.
			if (arch == ExecutionArch.SERIAL) {
				algorithm = new SerialGA(conf, outFile, target, sdfFile, numProc);
			} else {
				algorithm = new MultiCoreGA(conf, outFile, target, sdfFile, numProc);
			}
			
			algorithm.compute();
			return algorithm.getBestSubset();
		} catch (Exception e) {
			// Any exception, including a GAExecutionException thrown while constructing or
			// computing, is wrapped once more here.
			throw new GAExecutionException("Error executing the searching", e);
		}
	}
	
}
