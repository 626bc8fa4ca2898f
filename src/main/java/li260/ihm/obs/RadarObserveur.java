/*
 * Draws a car's radar rays as lines from the car to where each ray stops, and highlights the ray
 * that the radar reports as best.
 */
package li260.ihm.obs;

import java.awt.Color;
import java.awt.Graphics;

import li260.algo.Radar;
import li260.geometry.Vecteur;
import li260.voiture.Voiture;

public class RadarObserveur implements Observeur {
	
	private Radar rd;
	private Voiture voiture;
	private double[] thetas;

	public RadarObserveur(Radar rd, Voiture v) {
		this.rd=rd;
		this.voiture=v;
		this.thetas=rd.thetas();
	}

	@Override
	public void print(Graphics g) {
		double[] dist  = this.rd.distancesInPixels();
		int indBest = this.rd.getBestIndex();
		Vecteur arr;
		for(int i=0;i<dist.length;i++){
			arr = this.voiture.getPosition().cloneAsVecteur();
			// The end point is the position plus the heading rotated by thetas[i] and scaled by
			// that ray's pixel distance. thetas is read only once, so it needs at least as many
			// entries as there are distances.
			arr.autoAdd(this.voiture.getDirection().newVecteurFromRotation(thetas[i]).fact(dist[i]));
			if(i==indBest){
				g.setColor(this.getColorBest());
			}else{
				g.setColor(this.getColor());
			}
			// Screen x uses the vectors' Y and screen y their X, as the other Swing car observers
			// do.
			g.drawLine((int)voiture.getPosition().getY(), (int)voiture.getPosition().getX(), (int)arr.getY(),(int)arr.getX());
		}
	}

	private Color getColorBest() {
		return Color.cyan;
	}

	public Color getColor() {
		return Color.black;
	}

	@Override
	public void printGL() {
		
	}

}
