/*
 * Renders a circuit into a BufferedImage once, in the constructor, through ToolsTerrain, for the
 * image-based observer contract.
 */
package li260.ihm.ihmImage;

import java.awt.image.BufferedImage;

import li260.circuit.Circuit;
import li260.circuit.ToolsTerrain;

public class CircuitObserveurIm implements ObserveurImage{
	
	private BufferedImage im;

	public CircuitObserveurIm(Circuit track) {
		this.im = ToolsTerrain.imageFromCircuit(track);
	}

	
	public void print(BufferedImage im) {
	}
	
	
	

}
