/*
 * Builds one fresh individual for GeneticAlgorithm's first population.
 */
package li260.optimisation.factories;

import li260.optimisation.Genome;

public interface GenomeGenerator<Gene> {
	public Genome<Gene> build();
}
