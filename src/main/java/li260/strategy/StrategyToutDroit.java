/*
 * Always returns full acceleration with no turn, whatever the car or circuit.
 */
package li260.strategy;

import li260.circuit.Circuit;
import li260.voiture.Commande;
import li260.voiture.Voiture;

public class StrategyToutDroit implements Strategy
{
	private static final long serialVersionUID = 1712016984127553194L;

	@Override
	public Commande getCommande() {
		return new Commande(1,0);
	}

	@Override
	public void init(Voiture v, Circuit c) { }
}
