/*
 * Draws a circuit as a static background: ToolsTerrain builds the image once in the constructor,
 * and each paint blits it at the origin.
 */
package li260.ihm.obs;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import li260.circuit.Circuit;
import li260.circuit.ToolsTerrain;

public class CircuitObserveur implements Observeur {
	
	private BufferedImage im;

	public CircuitObserveur(Circuit track) {
		this.im = ToolsTerrain.imageFromCircuitGen(track,false);
	}

	@Override
	public void print(Graphics g) {
		g.drawImage(this.im, 0, 0, null);
	}

	@Override
	public void printGL() {
		
	}
	
	
	

}
