/*
 * Draws a car on a Swing canvas as a small square with a red heading line. It also writes the
 * speed and direction as text in the top-left corner.
 */
package li260.ihm.obs;

import java.awt.Color;
import java.awt.Graphics;

import li260.voiture.Voiture;

public class VoitureObserveur implements Observeur{

	private Voiture voiture;
	private Color color;

	public VoitureObserveur(Voiture voiture) {
		this.voiture=voiture;
		this.color = Color.yellow;
	}
	
	/**
	 * Screen axes are swapped: screen x is the position's Y, and screen y is its X.
	 */
	public int getX(){
		return (int) this.voiture.getPosition().getY();
	}
	
	public int getY(){
		return (int) this.voiture.getPosition().getX();
	}
	
	/**
	 * Same speed-to-colour scheme as the image observer: below 0.3 gives cyan, exactly 0.9 gives
	 * yellow, and any other speed gives magenta.
	 */
	public Color getColor(){
		if(this.voiture.getVitesse()<0.3){
			return new Color (0, (int)(this.voiture.getVitesse()*255*2), (int)(this.voiture.getVitesse()*255*2));
		}else if (this.voiture.getVitesse()==0.9){
			return new Color ((int)(this.voiture.getVitesse()*255) , (int)(this.voiture.getVitesse()*255) , 0);
		}else{
			return new Color ((int)(this.voiture.getVitesse()*255), 0, (int)(this.voiture.getVitesse()*255));
		}
	}
	
	public void print(Graphics g) {
		g.setColor(this.color);
		g.drawRect(this.getX(), this.getY(), 2, 2);
		g.setColor(Color.red);
		// The heading line is the direction vector, with components swapped like the position,
		// stretched to 10 pixels per unit.
		g.drawLine(this.getX(), this.getY(),
				(int)(this.getX()+this.voiture.getDirection().getY()*10),
				(int)(this.getY()+this.voiture.getDirection().getX()*10)	
				);
		g.setColor(Color.black);
		g.drawString(String.format("v: %.2f d: (%6.2f, %6.2f) ",this.voiture.getVitesse(),
				this.voiture.getDirection().getX(),this.voiture.getDirection().getY()),10,10);
		
	}

	@Override
	public void printGL() {
		
	}

}
