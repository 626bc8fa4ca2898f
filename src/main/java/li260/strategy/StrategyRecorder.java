/*
 * Wraps a strategy and records car positions as it goes, adding a point whenever the car has moved
 * far enough from the last recorded one.
 */
package li260.strategy;

import java.util.ArrayList;

import li260.circuit.Circuit;
import li260.geometry.Vecteur;
import li260.voiture.Commande;
import li260.voiture.Voiture;

public class StrategyRecorder implements Strategy
{
	private static final long serialVersionUID = -1051007559680932852L;
	private Strategy s;

	private Voiture v;
	private double dist;
	private ArrayList<Vecteur> liste;
	private Vecteur courant;

	public  StrategyRecorder(Strategy s, Voiture v, double dist)
	{
		this.s = s;
		this.v = v;
		this.dist = dist;
		this.courant = v.getPosition().cloneAsVecteur();
		this.liste = new ArrayList<Vecteur>();
	}
	@Override
	public Commande getCommande()
	{
		// dist is compared with a squared distance: dist 100 records once the car is more than 10
		// away. The start position itself is never listed.
		if(dist < v.getPosition().sqDist(courant))
		{
			liste.add(v.getPosition().cloneAsVecteur());
			courant = v.getPosition().cloneAsVecteur();
		}
		return s.getCommande();
	}

	public ArrayList<Vecteur> getListeComm() { return liste; }
	@Override
	public void init(Voiture v, Circuit c) {
		this.v = v;
		s.init(v, c);
	}
}
