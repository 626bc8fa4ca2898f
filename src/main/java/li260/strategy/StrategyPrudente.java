/*
 * Limits the wrapped strategy's speed: keeps its turn but forces braking above speed 0.2 and full
 * acceleration below 0.1; in between, its acceleration stays.
 */
package li260.strategy;

import li260.circuit.Circuit;
import li260.voiture.Commande;
import li260.voiture.Voiture;

public class StrategyPrudente implements Strategy {
	
	private static final long serialVersionUID = 6954783940882703819L;
	
	private Strategy sBase;
	/**
	 * Transient, so after deserialization init must run before getCommande.
	 */
	private transient Voiture v;
	
	public StrategyPrudente(Strategy sBase, Voiture v)
	{
		this.sBase = sBase;
		this.v = v;
	}

	@Override
	public Commande getCommande() {
		Commande c = sBase.getCommande();
		
		if (v.getVitesse() > 0.2)
			c.setAcc(-1);
		if (v.getVitesse() < 0.1)
			c.setAcc(1);
		return c;
	}

	@Override
	public void init(Voiture v, Circuit c) {
		this.v = v;
		sBase.init(v, c);
	}
}
