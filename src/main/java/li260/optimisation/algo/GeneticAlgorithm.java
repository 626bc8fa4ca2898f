/*
 * Runs an elitist genetic search. A first population is built and scored; then each generation
 * copies the better half unchanged and fills up with mutated crosses of two random survivors,
 * scoring each child once. Fitness is higher-is-better, so populations are sorted with the
 * reversed comparator, and survivors keep their stored score instead of being rescored.
 */
package li260.optimisation.algo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Random;

import li260.optimisation.Genome;
import li260.optimisation.factories.GenomeGenerator;
import li260.optimisation.operators.CrossingOperator;
import li260.optimisation.operators.FitnessOperator;
import li260.optimisation.operators.MutationOperator;

public class GeneticAlgorithm<Gene> {

	private Random r = new Random();
	private int populationSize;
	private GenomeGenerator<Gene> generator;
	private MutationOperator<Gene> muteOp;
	private CrossingOperator<Gene> crossOp;
	private FitnessOperator<Gene> fitnessOp;

	public GeneticAlgorithm(int populationSize, GenomeGenerator<Gene> generator, MutationOperator<Gene> muteOp,
			CrossingOperator<Gene> crossOp, FitnessOperator<Gene> fitnessOp) {
		this.populationSize = populationSize;
		this.generator = generator;
		this.muteOp = muteOp;
		this.crossOp = crossOp;
		this.fitnessOp = fitnessOp;
	}

	/**
	 * Stores the fitness on the genome itself, so sorting reads it without calling fitnessOp
	 * again.
	 */
	private Genome<Gene> score(Genome<Gene> g) {
		g.setFitness(fitnessOp.fit(g));
		return g;
	}

	/**
	 * Each generation keeps the better half and refills the population with mutated crosses of
	 * kept parents. Returns the best genome met, its fitness set.
	 */
	public Genome<Gene> optimize(int generations) {
		// Reversed so that index 0 holds the highest fitness.
		Comparator<Genome<Gene>> best = Comparator.comparingDouble((Genome<Gene> g) -> g.getFitness()).reversed();
		ArrayList<Genome<Gene>> population = new ArrayList<Genome<Gene>>();
		for (int i = 0; i < populationSize; i++)
			population.add(score(generator.build()));
		population.sort(best);

		// Half the population, at least one: size 4 keeps 2 and size 1 keeps 1, so nextInt(kept)
		// always gets a positive bound.
		int kept = Math.max(1, populationSize / 2);
		for (int gen = 0; gen < generations; gen++) {
			// Survivors carry over, so the best genome met stays at index 0 and its fitness never
			// falls from one generation to the next.
			ArrayList<Genome<Gene>> next = new ArrayList<Genome<Gene>>(population.subList(0, kept));
			while (next.size() < populationSize) {
				// Indices below kept only reach survivors, never children added after them; both
				// parents may be the same genome.
				Genome<Gene> child = crossOp.cross(next.get(r.nextInt(kept)), next.get(r.nextInt(kept)));
				// Mutated in place before scoring, so the stored fitness matches the final genes.
				muteOp.mute(child);
				next.add(score(child));
			}
			next.sort(best);
			population = next;
			System.out.println("Generation " + gen + " : " + population.get(0).getFitness());
		}
		// With zero generations, this is the best genome of the first population.
		return population.get(0);
	}
}
