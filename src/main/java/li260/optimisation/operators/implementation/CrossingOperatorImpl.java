/*
 * Uniform crossover: each gene of the child comes from either parent with probability one half.
 */
package li260.optimisation.operators.implementation;

import java.util.Random;

import li260.optimisation.Genome;
import li260.optimisation.operators.CrossingOperator;

public class CrossingOperatorImpl<T> implements CrossingOperator<T> {

	private Random r =new Random()  ;
	
	@Override
	public Genome<T> cross(Genome<T> gen1, Genome<T> gen2) {
		
		Genome<T> genome = new Genome<>() ;
			
		// The child's length follows gen1, so gen2 needs at least that many genes.
		for (int i=0 ; i<gen1.size() ;i++) {
			if (r.nextDouble()>0.5) {
				genome.add(gen1.get(i)) ;
			}
			else {	
				genome.add(gen2.get(i)) ;
			}
		}
		return genome ;
	}
	
}
