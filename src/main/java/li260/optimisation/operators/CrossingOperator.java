/*
 * Makes a child genome from two parents, which may be one object.
 */
package li260.optimisation.operators;

import li260.optimisation.Genome;

public interface CrossingOperator<T> {
	public Genome<T> cross(Genome<T> gen1, Genome<T> gen2);
}
