/*
 * Sets up the radar-driven race and hands it to a control panel instead of running it. The track,
 * car, seven-angle radar strategy and simulation are built first. A Swing display with track and
 * PNG car observers is registered with the simulation, and both go into a panel given the track
 * folder. main returns once the window is shown, so starting the run depends on the panel.
 */
package li260.mains;

import javax.swing.JFrame;

import li260.algo.Radar;
import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.ihm.adv.GeneralPanel;
import li260.ihm.ihmSWING.IHMSwing;
import li260.ihm.obs.CircuitObserveur;
import li260.ihm.obs.VoitureObserveurPNG;
import li260.simulation.Simulation;
import li260.strategy.Strategy;
import li260.strategy.StrategyRadar;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;
import li260.voiture.factory.FerrariFactory;

public class MainIHMSwInter {
	public static void main(String[] args) throws VoitureException {

		String filename = "track/7_safe.trk";
		String filenameComm = "track/1_safe.com";
		String filenameStrat = "track/1_safe.strat";
		String path2tracks = "track";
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
		
		
		GeneralPanel generalPan = new GeneralPanel(simu, ihm, path2tracks);
		JFrame fen = new JFrame("li260");
		fen.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fen.add(generalPan);
		fen.setVisible(true);
		fen.pack();

	}
}
