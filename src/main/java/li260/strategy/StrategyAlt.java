/*
 * Wraps another strategy, keeping its turn but alternating acceleration between 1 and -0.2 on
 * successive calls.
 */
package li260.strategy;

import li260.circuit.Circuit;
import li260.voiture.Commande;
import li260.voiture.Voiture;

public class StrategyAlt implements Strategy {

	private Strategy deco;
	private boolean alt = false;
	

	public StrategyAlt(Strategy deco) {
		this.deco = deco;
	}

	@Override
	public void init(Voiture v, Circuit c) {
		deco.init(v, c);
	}

	@Override
	public Commande getCommande() {
		// The flag flips first, so the first call accelerates at 1.
		alt=!alt;
		if(alt)
			return new Commande(1,deco.getCommande().getTurn());
		else
			return new Commande(-0.2,deco.getCommande().getTurn());
	}

}
