/*
 * Builds genomes, turns a genome with a car and circuit into a strategy, and supplies a default
 * prototype genome.
 */
package li260.strategy.generator;

import li260.circuit.Circuit;
import li260.optimisation.Genome;
import li260.optimisation.factories.GenomeGenerator;
import li260.strategy.Strategy;
import li260.voiture.Voiture;

public interface StrategyGenerator<Gene> extends GenomeGenerator<Gene> {

    Strategy generate(Genome<Gene> g, Voiture v, Circuit c);

    Genome<Double> proto();

}
