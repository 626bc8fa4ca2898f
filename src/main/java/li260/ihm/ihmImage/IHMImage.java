/*
 * Builds the track's image once, with pixel (i, j) coloured like terrain cell (i, j). On each
 * update it hands that same buffer, never a fresh copy, to every registered observer in the order
 * they were added.
 */
package li260.ihm.ihmImage;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

import li260.circuit.Circuit;
import li260.circuit.ToolsTerrain;
import li260.ihm.events.UpdateEventListener;

/**
 * The track's image, on which each observer prints at every simulation step.
 */
public class IHMImage implements UpdateEventListener {

	private BufferedImage image;
	private ArrayList<ObserveurImage> observeurs = new ArrayList<ObserveurImage>();

	public IHMImage(Circuit track) {
		image = ToolsTerrain.imageFromCircuit(track);
	}

	public void add(ObserveurImage o) {
		observeurs.add(o);
	}

	@Override
	public void manageUpdate() {
		for (ObserveurImage o : observeurs)
			o.print(image);
	}

	public BufferedImage getImage() {
		return image;
	}
}
