package li260.algo;

import li260.circuit.Circuit;
import li260.circuit.ToolsTerrain;
import li260.geometry.Vecteur;
import li260.voiture.Voiture;

/**
* Represent the radar system of a car.
* Steps:
*   * "create" with thetas
*   * call for each timer "scores" function to know distance to wall 
*    before wall if a car go also in each direction defined by theta
*   * call getBestIndex to know the direction our car have to take
*
*/
public class RadarClassique implements Radar {


    protected transient Voiture car;
    protected transient Circuit track;
    protected double[] thetas;
    protected static double epsilon = 0.1;

    protected double [] scores;
    protected double [] distancesInPixels;
    protected int current_index;
    protected int bestIndex;

    /**
     * Step cap: 1000 steps of 0.1. A ray that hits the cap stops after 1001 steps and scores
     * 100.1.
     */
    private static int _CPT_MAX = 1000;

    private static double[] defaultTheta = 
        new double[]{0, -Math.PI/3,  -Math.PI/6, -Math.PI/12, Math.PI/3, Math.PI/6, Math.PI/12 };
 
    /**
     * A null array selects the shared default. A given array is kept by reference, and its length
     * fixes the size of distancesInPixels.
     */
    public RadarClassique(double[] thetas, Voiture car, Circuit track){
        if(thetas != null)
            this.thetas = thetas;
        else
            this.thetas = defaultTheta;

    	this.car = car;
        this.track = track;
        bestIndex = 0;
        distancesInPixels = new double[this.thetas.length];
    }

    
    /**
     * Calcul the score for each theta
     * @return an array containing scores. Values is the distance before quiting 
     * runnable area.
     * Also store the index of the best score in the attribute "bestIndex".
     */
    @Override
    public double [] scores(){
        scores = new double[thetas.length];
        // bestIndex restarts at 0 each call. The comparison is strict, so on equal scores the
        // earliest angle wins.
        bestIndex = 0;

        current_index = 0;
    	while (current_index < thetas.length) {
            scores[current_index] = calcScore(thetas[current_index]);
            if(scores[current_index] > scores[bestIndex]) bestIndex = current_index;
            current_index++;
    	}

    	return scores;
    }


    /**
     * Static and field-free. Steps are counted as in calcScore, and the result is truncated toward
     * zero, so 57 steps give 5.
     */
    public static int distInPixels(double theta, Voiture car, Circuit track){
        Vecteur p =car.getPosition().cloneAsVecteur();
        Vecteur dir= car.getDirection().newVecteurFromRotation(theta);
        dir= dir.fact(epsilon);

        int cpt=0;

        while (ToolsTerrain.isRunnable(track.getTerrain(p))) {
            cpt++;
            p.autoAdd(dir);
            if(cpt> _CPT_MAX)break;
        }

        return (int)(cpt*epsilon);


    }




    /**
     * The score is the straight-line distance to the first non-runnable point. It is also stored
     * at current_index, which scores() sets before each call.
     */
    protected double calcScore(double theta){
    	Vecteur p =car.getPosition().cloneAsVecteur();
        Vecteur dir= car.getDirection().newVecteurFromRotation(theta);
        
        int cpt=0;
        while (ToolsTerrain.isRunnable(track.getTerrain(p))) {
            cpt++;
            p.autoAdd(dir.fact(epsilon));
            if(cpt> _CPT_MAX)break;
        }

        distancesInPixels[current_index] = cpt*epsilon;

        return cpt*epsilon;
 
    }


    @Override
    public double[] distancesInPixels(){
        return distancesInPixels;
    }

    @Override
    public double[] thetas() { return thetas; }
    @Override
    public int getBestIndex(){return bestIndex;}

    @Override
    public void init(Voiture voiture, Circuit circuit) {
        car = voiture;
        track = circuit;
    }
}
