package li260.strategy;

import java.io.Serializable;

import li260.circuit.Circuit;
import li260.voiture.Commande;
import li260.voiture.Voiture;

/**
 * Interface Stratégie
 * Donne une commande à la voiture
 *
 */

public interface Strategy extends Serializable
{
	public abstract void init(Voiture v, Circuit c) ;
	/**
	 * Called once per simulation step; init binds a car and circuit.
	 */
	public abstract Commande getCommande() ;

}
