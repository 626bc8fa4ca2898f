/*
 * Opens an interactive 3D view of a car driven by a radar strategy on a track. The track is
 * loaded, a car is built on it, and a Dijkstra-based radar with seven angles feeds the strategy
 * that the simulation runs. The 3D display gets observers for the track, the car and the radar,
 * and is registered with the simulation. The simulation and the display are then embedded in a
 * control panel inside a window.
 */
package li260.mains;

import java.awt.Dimension;

import javax.swing.JFrame;

import li260.algo.Radar;
import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.ihm.adv.GeneralPanel;
import li260.ihm.troisd.CircuitObserveur3D;
import li260.ihm.troisd.IHM3D;
import li260.ihm.troisd.RadarObserveur3D;
import li260.ihm.troisd.VoitureObserveur3D;
import li260.simulation.Simulation;
import li260.strategy.Strategy;
import li260.strategy.StrategyRadar;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;
import li260.voiture.factory.FerrariFactory;

import org.lwjgl.LWJGLException;

public class MainIHM3D {
	public static void main(String[] args) throws VoitureException, LWJGLException {

		String filename = "track/7_safe.trk";
		String filenameComm = "track/1_safe.com";
		String filenameStrat = "track/1_safe.strat";
		String path2tracks = "track";
		Circuit track = CircuitFactoryFromFile.build(filename);
		
		Voiture v = FerrariFactory.build(track);
		
		System.out.println("creating new strategy");
		
		
		// Seven radar angles in radians: straight ahead, then minus and plus 60°, 30° and 15°
		// (2π/6, 2π/12 and 2π/24).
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
		
		
		IHM3D ihm = new IHM3D();
		ihm.add( new CircuitObserveur3D(track) );
		ihm.add( new VoitureObserveur3D(v) );
		ihm.add( new RadarObserveur3D(r, v));
		simu.add(ihm);
		simu.setSleepingTime(10);
		
		
		// main never calls play, so starting the run is left to the panel, which receives the
		// simulation, the display and the track folder.
		GeneralPanel generalPan = new GeneralPanel(simu, ihm, path2tracks);
		generalPan.setPreferredSize(new Dimension(1200, 800));

		JFrame fen = new JFrame("li260");
		fen.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fen.add(generalPan);
		fen.setVisible(true);
		fen.pack();

	}
}
