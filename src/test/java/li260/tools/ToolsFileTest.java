/*
 * Checks that strategies and command lists survive being written by ToolsFile and read back. A
 * radar strategy saved before it is played, then read and bound to a fresh car with init, must end
 * with the same state, iteration count and position as the original run.
 */
package li260.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.simulation.Simulation;
import li260.strategy.StrategyRadar;
import li260.voiture.Commande;
import li260.voiture.Voiture;
import li260.voiture.factory.FerrariFactory;

public class ToolsFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aSavedRadarStrategyDrivesAsBefore() throws Exception {
		Circuit track = CircuitFactoryFromFile.build("track/7_safe.trk");
		Voiture v = FerrariFactory.build(track);
		StrategyRadar s = new StrategyRadar(v, track, new RadarDijkstra(null, v, track));
		String file = new File(tmp.getRoot(), "1_safe.strat").getPath();
		// The save comes before the first run, so the file holds the strategy as it was before it
		// drove.
		ToolsFile.saveStrategyCommande(s, file);
		Simulation before = new Simulation(track, v, s);
		before.play();

		StrategyRadar read = (StrategyRadar) ToolsFile.readObject(file);
		Voiture w = FerrariFactory.build(track);
		read.init(w, track);
		Simulation after = new Simulation(track, w, read);
		after.play();
		assertEquals(before.getState(), after.getState());
		assertEquals(before.getIteration(), after.getIteration());
		assertEquals(v.getPosition(), w.getPosition());
	}

	@Test
	public void commandListsRoundTrip() throws Exception {
		ArrayList<Commande> l = new ArrayList<Commande>();
		l.add(new Commande(1, -0.25));
		l.add(new Commande(-0.5, 0.125));
		String file = new File(tmp.getRoot(), "c.com").getPath();
		ToolsFile.saveListeCommande(l, file);
		ArrayList<Commande> back = ToolsFile.loadListeCommande(file);
		// Compared as strings, so values such as -0.25 and 0.125 must come back with the same
		// printed form.
		assertEquals(l.toString(), back.toString());
	}
}
