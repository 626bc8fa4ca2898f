/*
 * Runs each strategy to the end of a Simulation and checks its final state and its recorded
 * commands or car states. race is the shared driver: it builds the simulation, limits it with
 * setNMax and plays it, and most tests compare a first run with a second run on a fresh car. Some
 * tests build small Terrain grids in place to set up grass walls, water and red bands.
 */
package li260.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.circuit.CircuitImpl;
import li260.circuit.Terrain;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.geometry.Vecteur;
import li260.simulation.EtatSimulation;
import li260.simulation.Simulation;
import li260.tools.ToolsFile;
import li260.voiture.Commande;
import li260.voiture.StateVoiture;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;
import li260.voiture.VoitureImpl;
import li260.voiture.factory.FerrariFactory;

/**
 * Each strategy drives a FerrariFactory car through a Simulation. 3_safe.trk is a straight road
 * from the start (30, 10) to the end line at column 135.
 */
public class StrategiesTest {

	/**
	 * Loaded once and shared by every test, so tests may read it but must not change it.
	 */
	static final Circuit STRAIGHT = CircuitFactoryFromFile.build("track/3_safe.trk");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * setNMax(5000) is set before play so that every run ends, and the returned simulation exposes
	 * the state, the iteration count and the records.
	 */
	static Simulation race(Circuit track, Voiture v, Strategy s) throws VoitureException {
		Simulation sim = new Simulation(track, v, s);
		sim.setNMax(5000);
		sim.play();
		return sim;
	}

	static Strategy radar(Voiture v, Circuit track) {
		return new StrategyRadar(v, track, new RadarDijkstra(null, v, track));
	}

	@Test
	public void replayedCommandsReachTheSameEndState() throws VoitureException {
		Voiture v = FerrariFactory.build(STRAIGHT);
		Simulation first = race(STRAIGHT, v, radar(v, STRAIGHT));
		Voiture w = FerrariFactory.build(STRAIGHT);
		Simulation replay = race(STRAIGHT, w, new StrategyListeCommande(first.getRecord()));
		assertEquals(EtatSimulation.Succes, replay.getState());
		assertEquals(first.getIteration(), replay.getIteration());
		assertEquals(v.getPosition(), w.getPosition());
		assertEquals(v.getVitesse(), w.getVitesse(), 0);
	}

	@Test
	public void aCommandListCutShortEndsTheRaceAsAFailure() throws VoitureException {
		// Fifty full-throttle straight commands run out before the end line at column 135, so the
		// race ends as Echec with one recorded state per command.
		ArrayList<Commande> few = new ArrayList<Commande>();
		for (int i = 0; i < 50; i++)
			few.add(new Commande(1, 0));
		Voiture v = FerrariFactory.build(STRAIGHT);
		Simulation sim = race(STRAIGHT, v, new StrategyListeCommande(few));
		assertEquals(EtatSimulation.Echec, sim.getState());
		assertEquals(50, sim.getRecordState().size());
	}

	@Test
	public void straightAheadFinishesTheStraightTrack() throws VoitureException {
		Voiture v = FerrariFactory.build(STRAIGHT);
		assertEquals(EtatSimulation.Succes, race(STRAIGHT, v, new StrategyToutDroit()).getState());
	}

	@Test
	public void wrappersAlternateAccelerationOrKeepTheSpeedLow() throws VoitureException {
		Voiture v = FerrariFactory.build(STRAIGHT);
		Simulation alt = race(STRAIGHT, v, new StrategyAlt(new StrategyToutDroit()));
		assertEquals(EtatSimulation.Succes, alt.getState());
		// Even-indexed commands must accelerate at 1 and odd-indexed ones at -0.2.
		for (int i = 0; i < alt.getRecord().size(); i++)
			assertEquals(i % 2 == 0 ? 1 : -0.2, alt.getRecord().get(i).getAcc(), 0);

		Voiture w = FerrariFactory.build(STRAIGHT);
		Simulation prudent = race(STRAIGHT, w, new StrategyPrudente(new StrategyToutDroit(), w));
		assertEquals(EtatSimulation.Succes, prudent.getState());
		ArrayList<StateVoiture> states = prudent.getRecordState();
		// Only the second half of the states is checked, since the car first has to build up speed
		// from rest.
		for (StateVoiture s : states.subList(states.size() / 2, states.size()))
			assertTrue(s.vitesse > 0.09 && s.vitesse < 0.21);
	}

	@Test
	public void recordedPointsAreFollowedToTheEndLine() throws VoitureException {
		Voiture v = FerrariFactory.build(STRAIGHT);
		// The recorder wraps a radar strategy; the points it records are replayed below by the
		// point follower.
		StrategyRecorder rec = new StrategyRecorder(radar(v, STRAIGHT), v, 100);
		race(STRAIGHT, v, rec);
		ArrayList<Vecteur> points = rec.getListeComm();
		assertTrue(points.size() > 5);
		// past the end line, so the car crosses it before its last point
		points.add(new Vecteur(30, 142));
		Voiture w = FerrariFactory.build(STRAIGHT);
		// The follower drives a fresh car through the recorded points and must cross the end line.
		Simulation follow = race(STRAIGHT, w, new StrategyListePoints(points, w, STRAIGHT, null));
		assertEquals(EtatSimulation.Succes, follow.getState());
	}

	@Test
	public void thePointFollowerKeepsItsTargetWhileTheNextPointIsBehindGrass() {
		// open road with a one-cell grass wall at column 60, from row 0 to row 44
		Terrain[][] m = new Terrain[60][150];
		for (Terrain[] row : m)
			Arrays.fill(row, Terrain.Route);
		for (int i = 0; i < 45; i++)
			m[i][60] = Terrain.Herbe;
		m[30][135] = Terrain.EndLine;
		Circuit track = new CircuitImpl(m, new Vecteur(20, 10), new Vecteur(0, 1), new Vecteur(0, 1));
		ArrayList<Vecteur> points = new ArrayList<Vecteur>();
		points.add(new Vecteur(30, 40));
		points.add(new Vecteur(20, 100));
		StrategyListePoints s = new StrategyListePoints(points, FerrariFactory.build(track), track, null);
		// The first target is (30, 40) with the car at (20, 10), so the turn must be nonzero, and
		// a second call must give the same turn, so the target has not moved on.
		double turn = s.getCommande().getTurn();
		assertTrue(turn != 0);
		assertEquals(turn, s.getCommande().getTurn(), 0);
	}

	@Test
	public void thePointFollowerAcceleratesAlikeTowardsEitherSide() {
		// The car at (30, 20) faces (0, 1), and the target lies 10 to one side; the turn sign must
		// be the opposite of side, and acceleration must be 1 in both cases.
		for (int side : new int[] { -1, 1 }) {
			Voiture v = new VoitureImpl(0.9, 0.1, 0.005, 0.0002, 0.0005, 0.5, new Vecteur(30, 20), new Vecteur(0, 1));
			ArrayList<Vecteur> points = new ArrayList<Vecteur>();
			points.add(new Vecteur(30 + 10 * side, 20));
			Commande c = new StrategyListePoints(points, v, STRAIGHT, null).getCommande();
			assertEquals(-side, Math.signum(c.getTurn()), 0);
			assertEquals(1, c.getAcc(), 0);
		}
	}

	@Test
	public void savedWrappersDriveTheCarGivenToInit() throws Exception {
		Voiture v = FerrariFactory.build(STRAIGHT);
		for (Strategy s : new Strategy[] { new StrategyAlt(radar(v, STRAIGHT)), new StrategyPrudente(radar(v, STRAIGHT), v) }) {
			// Both wrappers are saved to the same file in turn, each overwriting the last.
			String file = new File(tmp.getRoot(), "wrapper.strat").getPath();
			ToolsFile.saveObject(file, s);
			Strategy read = (Strategy) ToolsFile.readObject(file);
			Voiture w = FerrariFactory.build(STRAIGHT);
			// The car given to init is a fresh car, not v, and the race is run with w, so the read
			// wrapper must steer the car handed to init.
			read.init(w, STRAIGHT);
			assertEquals(EtatSimulation.Succes, race(STRAIGHT, w, read).getState());
		}
	}

	@Test
	public void theWaterSeekerDrivesToTheRedBandThenHandsOver() throws VoitureException {
		// a straight road with water ahead on its upper half, behind a red band
		Terrain[][] m = new Terrain[60][150];
		for (int i = 0; i < 60; i++)
			for (int j = 0; j < 150; j++) {
				// Road covers rows 10 to 49 and columns 5 to 144; in rows below 30, columns 65 to
				// 69 become red band and columns 70 to 79 become water.
				Terrain t = i >= 10 && i < 50 && j >= 5 && j < 145 ? Terrain.Route : Terrain.Herbe;
				if (t == Terrain.Route && i < 30 && j >= 65 && j < 80)
					t = j < 70 ? Terrain.BandeRouge : Terrain.Eau;
				// Road cells in column 135 become the end line.
				m[i][j] = t == Terrain.Route && j == 135 ? Terrain.EndLine : t;
			}
		Circuit track = new CircuitImpl(m, new Vecteur(20, 10), new Vecteur(0, 1), new Vecteur(0, 1));
		Voiture v = FerrariFactory.build(track);
		Simulation sim = race(track, v, new StrategyVersLEau(radar(v, track), v, track));
		boolean red = false;
		for (StateVoiture s : sim.getRecordState())
			red |= track.getTerrain(s.position) == Terrain.BandeRouge;
		// At least one recorded position must lie on the red band, and the car must still finish.
		assertTrue(red);
		assertEquals(EtatSimulation.Succes, sim.getState());
	}

	@Test
	public void theBiRadarSwitchesBetweenItsTwoRadars() throws VoitureException {
		ArrayList<Commande> genome = new ArrayList<Commande>();
		// Each angle from buildThetas(2) adds two commands, one with acceleration 0.6 and one with
		// 0.4, both turning with the sign of that angle.
		for (double theta : StrategyBiRadar.buildThetas(2)) {
			genome.add(new Commande(0.6, Math.signum(theta)));
			genome.add(new Commande(0.4, Math.signum(theta)));
		}
		// built for the car it drives, then built for another car and bound to it by init
		for (boolean bound : new boolean[] { false, true }) {
			Voiture v = FerrariFactory.build(STRAIGHT);
			// With bound false the strategy is built for v itself; with bound true it is built for
			// another car and tied to v through init.
			StrategyBiRadar s = new StrategyBiRadar(2, STRAIGHT, bound ? FerrariFactory.build(STRAIGHT) : v, null, genome, 50);
			if (bound)
				s.init(v, STRAIGHT);
			Simulation sim = race(STRAIGHT, v, s);
			assertEquals(EtatSimulation.Succes, sim.getState());
			// The sorted set prints the distinct accelerations in ascending order, which the
			// string comparison below depends on.
			TreeSet<Double> accs = new TreeSet<Double>();
			for (Commande c : sim.getRecord())
				accs.add(c.getAcc());
			// 1 at the start, 0.6 from the Dijkstra radar far from the wall, 0.4 from the classic one
			// near it
			assertEquals("[0.4, 0.6, 1.0]", accs.toString());
		}
	}
}
