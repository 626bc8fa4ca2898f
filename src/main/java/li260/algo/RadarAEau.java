/*
 * Casts rays from the car's position at angles relative to its heading, and scores each ray by how
 * far it stays on runnable terrain, counting only rays that stop on water. scores() walks the
 * angles in order and sets current_index, so calcScore can store each ray's length in
 * distancesInPixels. It also keeps the highest-scoring index in bestIndex. Car and circuit are
 * transient, so init rebinds them after deserialization.
 */
package li260.algo;

import li260.circuit.Circuit;
import li260.circuit.Terrain;
import li260.circuit.ToolsTerrain;
import li260.geometry.Vecteur;
import li260.voiture.Voiture;

public class RadarAEau implements Radar {


    protected transient Voiture car;
    protected transient Circuit track;
    protected double[] thetas;
    /**
     * Ray step length in pixels; a ray's length is its step count times epsilon.
     */
    protected static double epsilon = 0.1;

    protected double [] scores;
    protected double [] distancesInPixels;
    protected int current_index;
    protected int bestIndex;

    /**
     * Caps a ray at just over 100000 steps, about 10000 pixels.
     */
    private static int _CPT_MAX = 100000;

    /**
     * Angles in radians: straight ahead, then ±π/3, ±π/6 and ±π/12.
     */
    private static double[] defaultTheta = 
        new double[]{0, -Math.PI/3,  -Math.PI/6, -Math.PI/12, Math.PI/3, Math.PI/6, Math.PI/12 };
 
    public RadarAEau(double[] _thetas, Voiture _car, Circuit track){
        // With a null argument the shared default angles are used; a given array is stored, not
        // copied.
        if(_thetas != null)
            thetas = _thetas;
        else
            thetas = defaultTheta;

    	car = _car;
        this.track = track;
        bestIndex = 0;
        // Sized once here, to the number of angles.
        distancesInPixels = new double[thetas.length];
    }

    
    /**
     * Calcul the score for each theta
     * @return an array containing scores. Values is the distance before going
     * in the water, or -1 if the runnable area ends elsewhere.
     * Also store the index of the best score in the attribute "bestIndex".
     */
    @Override
    public double [] scores(){
        scores = new double[thetas.length];
        bestIndex = 0;

        current_index = 0;
    	while (current_index < thetas.length) {
            scores[current_index] = calcScore(thetas[current_index]);
            // Strict > keeps the earliest index on ties. If every ray scores -1, bestIndex stays
            // 0.
            if(scores[current_index] > scores[bestIndex]) bestIndex = current_index;
            current_index++;
    	}

    	return scores;
    }


    /**
     * Counts steps until the ray leaves runnable terrain, then truncates to whole pixels; for
     * example, 57 steps give 5.7, which becomes 5.
     */
    public static int distInPixels(double theta, Voiture car, Circuit track){
        Vecteur p =car.getPosition().cloneAsVecteur();
        Vecteur dir= car.getDirection().newVecteurFromRotation(theta);
        dir= dir.fact(epsilon);

        int cpt=0;

        // The first cell tested is the car's own, so a car already off runnable terrain gets 0.
        while (ToolsTerrain.isRunnable(track.getTerrain(p))) {
            cpt++;
            p.autoAdd(dir);
            if(cpt> _CPT_MAX)break;
        }

        return (int)(cpt*epsilon);


    }




    protected double calcScore(double theta){
    	Vecteur p =car.getPosition().cloneAsVecteur();
        Vecteur dir= car.getDirection().newVecteurFromRotation(theta);
        
        int cpt=0;

        while (ToolsTerrain.isRunnable(track.getTerrain(p))) {
            cpt++;
            p.autoAdd(dir.fact(epsilon));
            if(cpt> _CPT_MAX)break;
        }

        // The length is stored even when the score below is -1.
        distancesInPixels[current_index] = cpt*epsilon;
        
        // Only the terrain where the ray stopped decides the score: water gives the distance,
        // anything else gives -1.
        if(track.getTerrain(p) == Terrain.Eau) return cpt*epsilon;
        return -1;
 
    }


    @Override public double[] distancesInPixels(){
        return distancesInPixels;
    }

    @Override public double[] thetas() { return thetas; }
    @Override public int getBestIndex(){return bestIndex;}

    @Override public void init(Voiture voiture, Circuit circuit) {
        car = voiture;
        track = circuit;
    }
}
