/*
 * Runs one race in a Swing window and saves the commands it produced. A radar strategy drives a
 * car on a track loaded from file. A Swing display draws the track and a PNG car image, and it is
 * registered with the simulation before the window opens. play then runs in the main thread until
 * the race ends. Afterwards the iteration count and end state are printed, and the recorded
 * commands are written to a .com file.
 */
package li260.mains;

import javax.swing.JFrame;

import li260.algo.Radar;
import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.ihm.ihmSWING.IHMSwing;
import li260.ihm.obs.CircuitObserveur;
import li260.ihm.obs.VoitureObserveurPNG;
import li260.simulation.Simulation;
import li260.strategy.Strategy;
import li260.strategy.StrategyRadar;
import li260.tools.ToolsFile;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;
import li260.voiture.factory.FerrariFactory;

public class MainIHMSwBasic {
	public static void main(String[] args) throws VoitureException {

		String filename = "track/7_safe.trk";
		String filenameComm = "track/1_safe.com";
		String filenameStrat = "track/1_safe.strat";
		Circuit track = CircuitFactoryFromFile.build(filename);
		
		Voiture v = FerrariFactory.build(track);
		
		System.out.println("creating new strategy");
		// Angles in radians: 0, then minus and plus π/3, π/6 and π/12.
		double[] thetas = { 
				   0, 
				-2*Math.PI/6, 
				-2*Math.PI/12,
				-2*Math.PI/24,
				
				 2*Math.PI/6,
				 2*Math.PI/12,
				 2*Math.PI/24};
		Radar r = new RadarDijkstra(thetas, v, track);
		Strategy strategy = new StrategyRadar(v, track, r);
		Simulation simu = new Simulation(track, v, strategy);
		
		
		IHMSwing ihm = new IHMSwing();
		ihm.add( new CircuitObserveur(track) );
		ihm.add( new VoitureObserveurPNG(v, "cars/car.png") );
		simu.add(ihm);
		
		JFrame fen = new JFrame("li260");
		fen.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fen.add(ihm);
		fen.setVisible(true);
		fen.pack();
		

		
		simu.play();
		System.out.println("Course finie en " + simu.getIteration() + " iterations ("+simu.getState()+")");
		// The file is written only after play returns, and a VoitureException from play leaves
		// main before anything is saved.
		ToolsFile.saveListeCommande(simu.getRecord(), filenameComm);
		
		

	}
}
