package li260.voiture.factory;

import li260.circuit.Circuit;
import li260.voiture.Voiture;
import li260.voiture.VoitureImpl;

public class FerrariFactory {

    private static double vmax = 0.9;
    private static double alpha_c = 0.005;
    private static double braquage = 0.1;
    private static double alpha_f = 0.0002;
    private static double beta_f = 0.0005;
    private static double vitesse = 0;
    // Step per unit of balance, shared by build and its inverse in testVoiture.
    private static double mvt = 0.09;

    public static Voiture build(Circuit track) {
        return new VoitureImpl(vmax, braquage, alpha_c, alpha_f, beta_f, vitesse,
                track.getDepart().cloneAsVecteur(),
                track.getDirectionDepart().cloneAsVecteur());
    }

    // balance in ]-1,1[
    // balance +1 -> Max acceleration; speed is higher
    // balance -1 -> Max braquage
    // balance 0 -> les valeurs de base
    public static Voiture build(Circuit track, double balance) {
        // Only checked when assertions are enabled.
        assert balance < 1 && balance > -1;

        // Balance 0.5 gives vmax 0.945, braquage 0.055 and alpha_c 0.0075.
        return new VoitureImpl(vmax + balance * mvt, braquage - balance * mvt, alpha_c + balance * alpha_c,
                alpha_f, beta_f, vitesse, track.getDepart().cloneAsVecteur(),
                track.getDirectionDepart().cloneAsVecteur());
    }

    /**
     * Non-positive values are rejected; braq 0.1 with al_c 0.005 gives two balances of 0, so it
     * passes.
     */
    public static boolean testVoiture(double braq, double al_c) {
        if (braq <= 0 || al_c <= 0) {
            return false;
        }
        // The inverses of build's braquage - balance * mvt and alpha_c + balance * alpha_c.
        double balance1 = (braquage - braq) / mvt;
        double balance2 = al_c / alpha_c - 1;
        if (Math.abs(balance1 - balance2) < 1e-6) {
            return true;
        }
        return false;
    }


}
