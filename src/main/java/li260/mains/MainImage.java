/*
 * Runs a race on a track with a fixed parameter vector for the radar strategy and renders the
 * result to image files. The track's matrix is filtered to add a border, and the Dijkstra data are
 * then recomputed. The image display draws the car while the simulation plays. At the end the
 * picture is saved as test.png and the recorded commands as a .com file.
 */
package li260.mains;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import li260.algo.Radar;
import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.circuit.FiltreCircuit;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.ihm.ihmImage.IHMImage;
import li260.ihm.ihmImage.VoitureObserveurIm;
import li260.simulation.Simulation;
import li260.strategy.Strategy;
import li260.strategy.StrategyRadar;
import li260.strategy.generator.StrategyGeneratorBasicRadarParameter;
import li260.tools.ToolsFile;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;
import li260.voiture.factory.FerrariFactory;

public class MainImage {
	
	
		public static void main(String[] args) throws VoitureException, IOException {
			// Eight values passed to StrategyRadar as its parameters; what each one means is
			// decided by that class.
			double[] param = {
					70,
					-1,
					1,
					0.937777570700542,
					10,
					-1,
					.3,
					.2
			};
			
		
			String path = "exam2015/";
			String filename = path + "fractale.trk";
			String filenameComm = path + "course.com";
			
			
			Circuit track = CircuitFactoryFromFile.build(filename);
			
			// recomputeDijk is called right after the filter so that the distance data used by the
			// radar follow the filtered matrix.
			FiltreCircuit.filtreaddBordure(track.getMatrix());
			track.recomputeDijk();
			
			Voiture v = FerrariFactory.build(track);
			
			System.out.println("creating new strategy");
			// The radar angles come from StrategyGeneratorBasicRadarParameter rather than from a
			// local list.
			double[] thetas = StrategyGeneratorBasicRadarParameter.angles;
			Radar r = new RadarDijkstra(thetas, v, track);
			
			Strategy strategy = new StrategyRadar(v, track, r, param);
			Simulation simu = new Simulation(track, v, strategy);
			
			IHMImage ihm = new IHMImage(track);
	
			ihm.add( new VoitureObserveurIm(v));
			
			simu.add(ihm);
			simu.play();
			System.out.println("Course finie en " + simu.getIteration() + " iterations ("+simu.getState()+")");
			
			// The file is written to the working directory, after play has returned.
			ImageIO.write(ihm.getImage(), "png", new File("test.png"));
			
			
			ToolsFile.saveListeCommande(simu.getRecord(), filenameComm);
			

		}
}
