package li260.optimisation;

import java.util.ArrayList;

/**
 * The list of genes of one individual, with the fitness it was given.
 */
public class Genome<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;
	private double fitness;

	public double getFitness() {
		return fitness;
	}

	public void setFitness(double fitness) {
		this.fitness = fitness;
	}
}
