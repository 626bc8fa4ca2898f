/*
 * Contract for a car's direction sensor: init binds the car and circuit, scores() rates each angle
 * from thetas(), and getBestIndex() tells which angle won.
 */
package li260.algo;

import java.io.Serializable;

import li260.circuit.Circuit;
import li260.voiture.Voiture;

public interface Radar extends Serializable{
  
   public  double [] scores();
   public double[] distancesInPixels();
   public int getBestIndex();
   double[] thetas();

    void init(Voiture car, Circuit track);
}
