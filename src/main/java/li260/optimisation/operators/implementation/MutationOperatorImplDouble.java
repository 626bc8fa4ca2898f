package li260.optimisation.operators.implementation;

import java.util.Random;

import li260.optimisation.Genome;
import li260.optimisation.operators.MutationOperator;

public class MutationOperatorImplDouble implements MutationOperator<Double> {

	private Random r = new Random();
	private double rate;
	private double[] sigma;

	public MutationOperatorImplDouble(double rate, double[] sigma) {
		this.rate = rate;
		this.sigma = sigma;
	}

	/**
	 * Each gene i moves, with probability rate, by a Gaussian draw of deviation sigma[i].
	 */
	@Override
	public void mute(Genome<Double> genome) {
		for (int i = 0; i < genome.size(); i++) {
			if (r.nextDouble() < rate)
				genome.set(i, genome.get(i) + r.nextGaussian() * sigma[i]);
		}
	}
}
