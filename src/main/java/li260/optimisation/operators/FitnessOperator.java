/*
 * Scores one genome; GeneticAlgorithm stores the result on that genome.
 */
package li260.optimisation.operators;

import li260.optimisation.Genome;

public interface FitnessOperator<Gene> {
	/**
	 * Higher is better.
	 */
	public double fit(Genome<Gene> genome);
}
