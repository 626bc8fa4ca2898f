/*
 * Builds genomes of size random commands, each with acceleration uniform in [-1, 1) and turn
 * uniform in [0, 2).
 */
package li260.optimisation.factories;

import java.util.Random;

import li260.optimisation.Genome;
import li260.voiture.Commande;

public class GenomeGeneratorCommandeBis implements GenomeGenerator<Commande> {

	private double sigma ;
	private int size ;
	/**
	 * Static, so every generator instance draws from one shared sequence.
	 */
	private static Random r = new Random() ;

	public GenomeGeneratorCommandeBis(int size) {
		this.size=size ;
	}


	@Override
	public Genome<Commande> build() {
		Genome<Commande> genome = new Genome<>() ;

		for (int i=0 ;i < size ;i++) {
			genome.add(new Commande (r.nextDouble()*2-1, r.nextDouble()*2));
		}
		return genome ;
	}

}
