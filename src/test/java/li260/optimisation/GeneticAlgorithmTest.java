/*
 * Tests the genetic optimiser and the parts it is built from. optimize runs with a fitness lambda
 * that records every score it returns, so the test can count evaluations and check that the
 * returned genome carries the highest score seen. Separate tests drive mutation at rates 0 and 1,
 * build genomes from a trajectory and from random commands, and cross two parents.
 */
package li260.optimisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import li260.geometry.Vecteur;
import li260.optimisation.algo.GeneticAlgorithm;
import li260.optimisation.factories.GenomeGeneratorCommandeBis;
import li260.optimisation.factories.GenomeGeneratorImpl;
import li260.optimisation.operators.implementation.CrossingOperatorImpl;
import li260.optimisation.operators.implementation.MutationOperatorImplDouble;
import li260.strategy.StrategyRadar;
import li260.strategy.generator.StrategyGeneratorBasicRadarParameter;
import li260.voiture.Commande;

public class GeneticAlgorithmTest {

	@Test
	public void optimizeReturnsTheBestGenomeItScored() {
		// Every fitness value the lambda returns is appended here, giving both the number of
		// evaluations and the best score.
		ArrayList<Double> scored = new ArrayList<Double>();
		// higher is better: the closer the genes' sum to 100, the better
		GeneticAlgorithm<Double> ga = new GeneticAlgorithm<Double>(6, new StrategyGeneratorBasicRadarParameter(),
				new MutationOperatorImplDouble(0.5, StrategyRadar.defaultparamSig()), new CrossingOperatorImpl<Double>(),
				g -> {
					double s = 0;
					for (double d : g)
						s += d;
					// A gene sum of 98 scores -2, a sum of 103 scores -3, and a sum of exactly 100
					// scores 0, the highest possible value.
					scored.add(-Math.abs(100 - s));
					return -Math.abs(100 - s);
				});
		// With 3 passed here and the count below, 6 + 3 × 3 gives the 15 evaluations expected.
		Genome<Double> best = ga.optimize(3);
		// 6 at first, then 3 new ones per generation
		assertEquals(15, scored.size());
		double max = Double.NEGATIVE_INFINITY;
		for (double d : scored)
			max = Math.max(max, d);
		// Zero tolerance, so optimize must hand back a genome whose stored fitness is exactly one
		// of the recorded scores.
		assertEquals(max, best.getFitness(), 0);
		double s = 0;
		for (double d : best)
			s += d;
		// Recomputing the score from the returned genes checks that the stored fitness belongs to
		// those genes.
		assertEquals(max, -Math.abs(100 - s), 1e-9);
	}

	@Test
	public void mutationMovesEveryGeneAtRateOneAndNoneAtRateZero() {
		Genome<Double> g = new StrategyGeneratorBasicRadarParameter().proto();
		// At rate 0 the genome must still equal a freshly built prototype.
		new MutationOperatorImplDouble(0, StrategyRadar.defaultparamSig()).mute(g);
		assertEquals(new StrategyGeneratorBasicRadarParameter().proto(), g);
		new MutationOperatorImplDouble(1, StrategyRadar.defaultparamSig()).mute(g);
		// Each gene is compared with StrategyRadar.defaultparam() at the same index, so the test
		// relies on proto starting from those values.
		for (int i = 0; i < g.size(); i++)
			assertNotEquals(StrategyRadar.defaultparam()[i], g.get(i), 0);
	}

	@Test
	public void generatorsAndCrossingBuildGenomesAsTheySay() {
		ArrayList<Vecteur> traj = new ArrayList<Vecteur>();
		for (int i = 0; i < 5; i++)
			traj.add(new Vecteur(i, 2 * i));
		GenomeGeneratorImpl gen = new GenomeGeneratorImpl(traj, 3);
		assertEquals(traj, gen.build());
		// A second build must give a moved copy of the same length.
		Genome<Vecteur> moved = gen.build();
		assertEquals(5, moved.size());
		assertNotEquals(traj, moved);
		// The last trajectory point is still (4, 8), so building a moved genome leaves the source
		// list unchanged.
		assertEquals(new Vecteur(4, 8), traj.get(4));

		Genome<Commande> coms = new GenomeGeneratorCommandeBis(7).build();
		assertEquals(7, coms.size());
		for (Commande c : coms)
			assertTrue(c.getAcc() >= -1 && c.getAcc() < 1 && c.getTurn() >= 0 && c.getTurn() < 2);

		Genome<Double> a = new Genome<Double>();
		Genome<Double> b = new Genome<Double>();
		// a holds 0 to 39 and b holds -1 to -40, so no value occurs in both and each child gene
		// shows which parent it came from.
		for (int i = 0; i < 40; i++) {
			a.add((double) i);
			b.add((double) -i - 1);
		}
		Genome<Double> child = new CrossingOperatorImpl<Double>().cross(a, b);
		assertEquals(40, child.size());
		boolean fromA = false, fromB = false;
		for (int i = 0; i < 40; i++) {
			assertTrue(child.get(i).equals(a.get(i)) || child.get(i).equals(b.get(i)));
			fromA |= child.get(i).equals(a.get(i));
			fromB |= child.get(i).equals(b.get(i));
		}
		// Over 40 genes the child must take at least one gene from each parent.
		assertTrue(fromA && fromB);
	}
}
