/*
 * Produces genomes from an initial trajectory: the first build copies each point, and later builds
 * add a random vector of spread sigma to each point.
 */
package li260.optimisation.factories;

import java.util.ArrayList;

import li260.geometry.Vecteur;
import li260.optimisation.Genome;

public class GenomeGeneratorImpl implements GenomeGenerator<Vecteur> {

	private ArrayList<Vecteur> trajInit ;
	private double sigma ;
	/**
	 * Static, so only the first build across all instances returns the unchanged copy.
	 */
	private static boolean first=true ;

	public GenomeGeneratorImpl (ArrayList<Vecteur> trajInit, double sigma) {
		this.trajInit = trajInit ;
		this.sigma= sigma ;
	}

	@Override
	public Genome<Vecteur> build() {
		Genome<Vecteur> genome = new Genome<>() ;

		if (first) {
			for (Vecteur v : trajInit) {
				genome.add(v.cloneAsVecteur()) ;
			}
			first=false ;
			return genome ;
		}
		else {
			for (Vecteur v : trajInit) {
				genome.add(v.add(Vecteur.randVect(sigma))) ;
			}
		}
		return genome ;
	}

}
