/*
 * Drives with a StrategyRadar over a RadarAEau until the car stands on BandeRouge terrain, after
 * which the wrapped strategy is used for good; the radar's best beam and score are printed on each
 * call until then.
 */
package li260.strategy;

import li260.algo.Radar;
import li260.algo.RadarAEau;
import li260.circuit.Circuit;
import li260.circuit.Terrain;
import li260.voiture.Commande;
import li260.voiture.Voiture;

public class StrategyVersLEau implements Strategy {

    private Strategy str;
    private Strategy strEau;
    private Radar r;

    private Voiture v;
    private Circuit c;

    private boolean reached ;

    public StrategyVersLEau(Strategy str, Voiture v, Circuit c) {
        this.str = str;
        reached =false ;
        int n = 50;
        double[] angles= new double[n];
        for (int i =0 ; i<n ; i++) {
            // 50 beams from -π/2 in steps of π/50, so the last is 24π/50 and +π/2 itself is not
            // included.
            angles[i] = -Math.PI/ 2 + i * Math.PI / n;
        }
        r = new RadarAEau(angles,v,c) ;

        this.v = v;
        this.c = c;
        strEau = new StrategyRadar(v,c,r) ;
    }

    @Override
    public void init(Voiture v, Circuit c) {
        this.v = v;
        this.c = c;
        str.init(v, c);
        strEau.init(v, c);
    }

    @Override
    public Commande getCommande() {

        if(reached) return str.getCommande() ;
        double [] sc = r.scores();
        System.out.println("vers l'eau : " + r.getBestIndex() + " " + sc[r.getBestIndex()]);
        // The check comes after scoring, so the call that reaches BandeRouge still returns the
        // radar strategy's command.
        if (c.getTerrain(v.getPosition()) == Terrain.BandeRouge) reached = true ;
        return strEau.getCommande() ;
    }
}
