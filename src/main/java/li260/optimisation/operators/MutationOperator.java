/*
 * Mutation contract: mute alters the given genome itself, returning nothing.
 */
package li260.optimisation.operators;

import li260.optimisation.Genome;

public interface MutationOperator<Gene> {
	public void mute(Genome<Gene> genome);
}
