/*
 * Runs each per-population step of a genetic algorithm concurrently, with one parallel task per
 * population index or map entry, over the populations list and coopsPob array inherited from
 * AGeneticAlgorithm. Each step uses the same pattern: a task catches its population's exception
 * and stores a wrapped copy of the cause in an AtomicReference. After all tasks finish, a
 * GAExecutionException is thrown if anything was stored. getInstances4Coop rebuilds coopsPob,
 * which executeComputeMDQuality then reads by population index.
 */
package lornevex.search.geneticalgorithm;

import data.BrinevanInstances;

import exceptions.FilterException;
import exceptions.GAExecutionException;
import exceptions.GAGenPopulationException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;

import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GASelectionType;

/**
 * Multi core implementation for GeneticAlgorithm.
 *
 */
public class MultiCoreGA extends AGeneticAlgorithm {
	
	/**
	 * Constructor for multicore execution.
	 * 
	 * @param conf configuration for genetic algorithm.
	 * @param outFile output to store results.
	 * @param target name of target feature.
	 * @param sdfFile molecules to process.
	 * @param numProc number of processes to use.
	 * @throws GAExecutionException on execution.
	 */
	public MultiCoreGA(GAConf conf, String outFile, String target, String sdfFile, int numProc) throws GAExecutionException {
		super(conf, outFile, target, sdfFile, numProc);
	}
	
	@Override
	protected void executeComputeMDQuality() throws GAExecutionException {
		// Compute molecular descriptor quality.
		AtomicReference<GAGenPopulationException> excRet = new AtomicReference<>();		
		// Each index reads only its own coopsPob slot, which stays null for populations that got
		// no cooperation data in getInstances4Coop.
		IntStream.range(0, populations.size()).parallel().forEach(idxPop -> {
			try {
				populations.get(idxPop).evaluateMd(coopsPob[idxPop]);
			} catch (GAGenPopulationException e) {
				// If several tasks fail, they overwrite one another and only the last stored
				// failure is reported. Only the cause is carried over, not the caught exception
				// itself.
				excRet.set(new GAGenPopulationException(e.getCause())); 
			}
		});
		
		if (excRet.get() != null) {
			throw new GAExecutionException("Error evaluating molecular descriptors", excRet.get());
		}
	}
	
	@Override
	protected void executeGeneticOperators(Map<Integer, Integer> size4Pop) throws GAExecutionException {
		// Compute genetics operators.
		AtomicReference<GAGenPopulationException> excRet = new AtomicReference<>();
		// Keys are population indexes and values are passed to geneticsOperators; populations
		// missing from the map are not processed in this step.
		size4Pop.entrySet().parallelStream().forEach(entry -> {
			try {
				populations.get(entry.getKey()).geneticsOperators(entry.getValue());
			} catch (GAGenPopulationException e) {
				excRet.set(new GAGenPopulationException(e.getCause())); 
			}
		});
		
		if (excRet.get() != null) {
			throw new GAExecutionException("Error executing genetic operators", excRet.get());
		}
	}
	
	@Override
	protected void executeMDReplace(Map<Integer, BrinevanInstances> children4Population) throws GAExecutionException {
		// Replace molecular descriptor population.
		AtomicReference<GAGenPopulationException> excRet = new AtomicReference<>();
		IntStream.range(0, populations.size()).parallel().forEach(idxPop -> {
			try {
				populations.get(idxPop).makeReplace(children4Population.get(idxPop));
			} catch (GAGenPopulationException e) {
				excRet.set(new GAGenPopulationException(e.getCause())); 
			}
		});
		
		if (excRet.get() != null) {
			throw new GAExecutionException("Error executing replace molecular descriptors population", excRet.get());
		}
	}
	
	@Override
	protected void getInstances4Coop() throws GAExecutionException {
		// A new array is created on each call, so every slot starts as null and cooperation data
		// never carries over between calls.
		coopsPob = new BrinevanInstances[populations.size()];
		// Store selected data.
		Map<Integer, BrinevanInstances> pops4Coop = Collections.synchronizedMap(new LinkedHashMap<>());
		// Select data for cooperation.
		AtomicReference<GAGenPopulationException> excRet = new AtomicReference<>();
		IntStream.range(0, populations.size()).parallel().forEach(idxPop -> {
			// Populations using RANDOM selection are skipped here, so they neither contribute data
			// nor receive any.
			if (populations.get(idxPop).getConf().getSelConf().getType() != GASelectionType.RANDOM) {
				try {
					pops4Coop.put(idxPop, populations.get(idxPop).selectionK4Cooperative());
				} catch (GAGenPopulationException e) {
					excRet.set(new GAGenPopulationException(e.getCause())); 
				}
			}
		});
		// Join data for cooperation.
		pops4Coop.entrySet().parallelStream().forEach(entry -> {
			if (populations.get(entry.getKey()).getConf().getSelConf().getType() != GASelectionType.RANDOM) {
				try {
					// Each task writes only its own slot, so the slots don't collide. With
					// non-random populations 0, 1 and 2, slot 0 becomes merge(merge(null, sel1),
					// sel2).
					pops4Coop.forEach((idS, popI) -> {
						if (!Objects.equals(idS, entry.getKey())) {
							coopsPob[entry.getKey()] = BrinevanInstances.merge(coopsPob[entry.getKey()], popI);
						}
					});
				} catch (Exception e) {
					// Catches any exception thrown while merging, not just
					// GAGenPopulationException.
					excRet.set(new GAGenPopulationException(e.getCause())); 
				}
			}
		});
		
		// Checked only after both phases, so a selection failure still lets the join phase run
		// with the entries that were stored.
		if (excRet.get()!= null) {
			throw new GAExecutionException("Error getting data for cooperative step", excRet.get());
		}
	}
	
	@Override
	protected Map<Integer, BrinevanInstances> applyFilter2Children(Map<Integer, BrinevanInstances> children4Population) throws GAExecutionException {
		// Apply filter to children.
		AtomicReference<GAGenPopulationException> excRet = new AtomicReference<>();
		// Entries are inserted in task completion order, not key order.
		final Map<Integer, BrinevanInstances> children4PopulationFiltered = Collections.synchronizedMap(new LinkedHashMap<>());
		children4Population.entrySet().parallelStream().forEach(entry -> {
			try {
				BrinevanInstances children = entry.getValue();
				// The map holds the same object passed to applyFilter, so callers see whatever
				// applyFilter does to it.
				children4PopulationFiltered.put(entry.getKey(), children);
				populations.get(entry.getKey()).applyFilter(children);
			} catch (FilterException e) {
				excRet.set(new GAGenPopulationException(e.getCause())); 
			}
		});
		
		if (excRet.get() != null) {
			throw new GAExecutionException("Error applying filter to new children", excRet.get());
		}
		return children4PopulationFiltered;
	}
	
}
