/*
 * Replays a fixed list of commands in order, one per call, ignoring the car and circuit.
 */
package li260.strategy;

import java.util.ArrayList;

import li260.circuit.Circuit;
import li260.voiture.Commande;
import li260.voiture.Voiture;

public class StrategyListeCommande implements Strategy
{
	private static final long serialVersionUID = 1L;
	private ArrayList<Commande> liste;
	private int index;

	public  StrategyListeCommande(ArrayList<Commande> liste)
	{
		this.liste = liste;
		this.index = 0;
	}
	@Override
	public Commande getCommande()
	{
		// When the list is exhausted null is returned, which Simulation turns into Echec.
		if(liste.size() > index)
		{
			Commande c = liste.get(index);
			index++;
			// Out-of-range commands are printed to standard error and normalized in place, which
			// changes the list's own element.
			if(Math.abs(c.getAcc()) > 1 || Math.abs(c.getTurn()) > 1)
			{
				System.err.println(c);
				c.normalize();
			}
			return c;
		}
		else return null;
	}
	@Override
	public void init(Voiture v, Circuit c) { }

	public int size() { return liste.size(); }
}
