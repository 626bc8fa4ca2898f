/*
 * Paints a car as a 2×2 pixel block into a BufferedImage, coloured by its current speed.
 */
package li260.ihm.ihmImage;

import java.awt.Color;
import java.awt.image.BufferedImage;

import li260.voiture.Voiture;

public class VoitureObserveurIm implements ObserveurImage{
	
	private Voiture voiture;
	private Color color;
	private Color colorDerape;

	public VoitureObserveurIm(Voiture voiture) {
		this.voiture=voiture;
		this.color = Color.yellow;
		this.colorDerape = Color.red;
	}
	
	public int getX(){
		return (int) this.voiture.getPosition().getX();
	}
	
	public int getY(){
		return (int) this.voiture.getPosition().getY();
	}
	
	/**
	 * Speed below 0.3 gives a cyan shade scaled by speed×510 (0.2 → 0,102,102). Exactly 0.9 gives
	 * yellow (229,229,0). Anything else gives magenta scaled by speed×255 (0.5 → 127,0,127). Color
	 * rejects components outside 0–255, so speed must lie between 0 and about 1.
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

	public void print(BufferedImage im) {
		// Image x comes from position X here, with no axis swap; setRGB throws if the block
		// crosses the image edge.
		im.setRGB(this.getX(), this.getY(), this.getColor().getRGB());
		im.setRGB(this.getX()+1, this.getY()+1, this.getColor().getRGB());
		im.setRGB(this.getX()+1, this.getY(), this.getColor().getRGB());
		im.setRGB(this.getX(), this.getY()+1, this.getColor().getRGB());
		
		
	}

}
