/*
 * Converts a PNG picture into a track and saves it as a .trk file. It then writes a picture of the
 * resulting circuit to result.png.
 */
package li260.mains;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import li260.circuit.Circuit;
import li260.circuit.CircuitSaver;
import li260.circuit.ToolsTerrain;
import li260.circuit.factory.CircuitFactoryFromImage;
import li260.voiture.VoitureException;

public class MainMakeImage {
	
	
		public static void main(String[] args) throws VoitureException, IOException {
	
			String filename = "exam2015/fractale.png";
			String filesave = "exam2015/fractale.trk";
			CircuitFactoryFromImage cfac = new CircuitFactoryFromImage(filename);
			Circuit track = cfac.build();
			CircuitSaver cs = new CircuitSaver(filesave);
			cs.save(track);
	
		
			ImageIO.write(ToolsTerrain.imageFromCircuit(track), "png", new File("result.png"));
		}
}
