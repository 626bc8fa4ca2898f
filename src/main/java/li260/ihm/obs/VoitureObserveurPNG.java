/*
 * Draws a car as a PNG sprite that is loaded once in the constructor and rotated on each paint to
 * match the car's heading.
 */
package li260.ihm.obs;

import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import li260.geometry.Vecteur;
import li260.tools.PngTools;
import li260.voiture.Voiture;

public class VoitureObserveurPNG implements Observeur{

	private Voiture voiture;
	private BufferedImage car ;

	public VoitureObserveurPNG(Voiture v, String filename) {
		this.voiture=v;
		car = (BufferedImage) PngTools.loadPng(filename);
	}
	
	private int getX(){
		return (int) this.voiture.getPosition().getY();
	}
	
	private int getY(){
		return (int) this.voiture.getPosition().getX();
	}
	
	@Override
	public void print(Graphics g) {
		double angle = Vecteur.angle(this.voiture.getDirection(),new Vecteur(0,1));
		AffineTransform transform = new AffineTransform();
		// Rotates by the angle between the heading and (0,1), about the sprite's centre; filter
		// makes a new image every frame.
		transform.rotate(angle, car.getWidth()/2,car.getHeight()/2);
		AffineTransformOp op = new AffineTransformOp(transform, AffineTransformOp.TYPE_BICUBIC);

		BufferedImage carMod = op.filter(car, null);

        // Shifting by 25 pixels centres the sprite on the car when the sprite is 50 pixels square.
        g.drawImage(carMod, getX()-25, getY()-25, null);
	}

	@Override
	public void printGL() {
		
	}
	
	

}
