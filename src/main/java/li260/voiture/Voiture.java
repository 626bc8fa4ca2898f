/*
 * drive applies a Commande and may throw VoitureException; the getters report current motion.
 */
package li260.voiture;

import li260.geometry.Vecteur;

public interface Voiture {

    public void drive(Commande c) throws VoitureException;

    public double getMaxTurn();

    public double getVitesse();

    public Vecteur getPosition();

    public Vecteur getDirection();

    public double getBraquage();

}
