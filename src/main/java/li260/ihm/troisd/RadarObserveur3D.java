/*
 * Draws a car's radar rays in 3D as tapered cylinders lying on the ground plane, cyan for the best
 * ray and magenta for the others.
 */
package li260.ihm.troisd;

import li260.algo.Radar;
import li260.geometry.Vecteur;
import li260.voiture.Voiture;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Cylinder;

public class RadarObserveur3D implements Observeur3D {
	
	private Radar rd;
	private Voiture voiture;
	private double[] thetas;
	private Cylinder cyl;

	public RadarObserveur3D(Radar rd, Voiture v) {
		this.rd=rd;
		this.voiture=v;
		this.thetas=rd.thetas();
		this.cyl = new Cylinder();
	}

	@Override
	public void drawGL() {
		double[] dist  = this.rd.distancesInPixels();
		int indBest = this.rd.getBestIndex();
		Vecteur pos = this.voiture.getPosition();
		double angle = Vecteur.angle(this.voiture.getDirection(),new Vecteur(0,1));
		for(int i=0;i<dist.length;i++){
			if(i==indBest){
				GL11.glColor3f(0,1,1);
			}else{
				GL11.glColor3f(1,0,1);
			}
			// Vertices get the last transform first: the cylinder, along local z, swings by the
			// ray angle minus the heading angle, then tilts flat, then moves to the car.
			GL11.glTranslatef((float)pos.getX(), (float)pos.getY(), 0);
			GL11.glRotatef(90, -1, 0, 0);
			GL11.glRotatef((float)((-angle+rd.thetas()[i])*180/Math.PI), 0, -1, 0);
			cyl.draw(5,2, (float)dist[i], 10, 10);
			// Undoing each step in reverse restores the matrix, so every ray starts from the same
			// base.
			GL11.glRotatef((float)(-(-angle+rd.thetas()[i])*180/Math.PI), 0, -1, 0);
			GL11.glRotatef(-90, -1, 0, 0);
			GL11.glTranslatef((float)-pos.getX(), (float)-pos.getY(), 0);
		}
	}

}
