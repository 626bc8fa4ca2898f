package li260.strategy;

import li260.circuit.Circuit;
import li260.voiture.Voiture;

/**
 * Interface Selector
 * Le Selector permet de définir les conditions permettant de quitter la stratégie en cours, de revenir une stratégie précédente
 * ou de passer à la stratégie suivante.
 *
 *
 */

public interface Selector
{
	/**
	 * Tells whether this selector's condition holds for the car and circuit given to init.
	 */
	public boolean isSelected() ;

	public void init(Voiture v, Circuit c) ;

}
