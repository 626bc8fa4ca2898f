/*
 * Scores each ray by the circuit's distance-to-arrival map instead of by free length: the lower
 * the smallest map value seen along a ray, the higher its score. distancesInPixels gets how far
 * along the ray that best value was found.
 */
package li260.algo;

import li260.circuit.Circuit;
import li260.circuit.Terrain;
import li260.circuit.ToolsTerrain;
import li260.geometry.Vecteur;
import li260.voiture.Voiture;

public class RadarDijkstra extends RadarClassique {


    public RadarDijkstra(double[] thetas, Voiture car, Circuit track) {
        super(thetas, car, track);
    }

    @Override
    protected double calcScore(double theta){
    	Vecteur p =car.getPosition().cloneAsVecteur();
        Vecteur dir= car.getDirection().newVecteurFromRotation(theta);


        int cpt=0;
        int cptmin = cpt;
        // Starts from the car's own cell, so a ray that only meets higher values scores minus the
        // current distance, at offset 0.
        double dmin = track.getDist((int)p.getX(), (int)p.getY());

        while (ToolsTerrain.isRunnable(track.getTerrain(p))) {
            cpt++;
            p.autoAdd(dir.fact(epsilon));

            double d = track.getDist((int)p.getX(), (int)p.getY());
            // Crossing the end line against the arrival direction sets dmin to infinity, so the
            // ray scores negative infinity and stops.
            if(track.getTerrain(p) == Terrain.EndLine && dir.scal(track.getDirectionArrivee()) <= 0) {
                dmin = Double.POSITIVE_INFINITY;
                cptmin = cpt;
                break; // c'est mieux
            }

            // Reaching a zero-distance cell scores 1/cpt, above any other ray's -d ≤ 0. For
            // example, 5 steps give 0.2, which beats 10 steps at 0.1.
            if(d == 0){
                dmin = -1./cpt;
                cptmin = cpt;
                break; //c'est encore mieux !!
            }else if(d< dmin) {
                dmin = d;
                cptmin = cpt;
            }

        }
        
        distancesInPixels[current_index] = cptmin*epsilon;
        // Negated so that smaller distances give the larger scores that scores() picks.
        return -dmin;

    }
}
