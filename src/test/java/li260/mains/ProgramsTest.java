/*
 * Runs each program's assembly end to end against the track files: a radar-guided race shown in a
 * Swing view and saved as commands, replays of those commands by Simulateur and by ServletWeb,
 * races started from the general panel and from the tab panel, the image-making mains, and one
 * short genetic search. basicRace is shared: it runs the race and writes the command file the
 * replay tests read. The two replay tests and the race test each rebuild that file in their own
 * temporary folder.
 */
package li260.mains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.circuit.Terrain;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.ihm.adv.GeneralPanel;
import li260.ihm.adv.TabPanel;
import li260.ihm.ihmSWING.IHMSwing;
import li260.ihm.obs.CircuitObserveur;
import li260.ihm.obs.Observeur;
import li260.ihm.obs.VoitureObserveurPNG;
import li260.optimisation.Genome;
import li260.optimisation.algo.GeneticAlgorithm;
import li260.optimisation.operators.implementation.CrossingOperatorImpl;
import li260.optimisation.operators.implementation.FitnessOperatorImpl;
import li260.optimisation.operators.implementation.MutationOperatorImplDouble;
import li260.simulation.EtatSimulation;
import li260.simulation.Simulation;
import li260.strategy.Strategy;
import li260.strategy.StrategyRadar;
import li260.strategy.generator.StrategyGeneratorBasicRadarParameter;
import li260.tools.ToolsFile;
import li260.voiture.Commande;
import li260.voiture.Voiture;
import li260.voiture.factory.FerrariFactory;

/**
 * Each program's job, joined as its main joins it, on the shipped files.
 */
public class ProgramsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Seven radar angles in radians: straight ahead, then minus and plus 60, 30 and 15 degrees.
	 */
	static final double[] THETAS = { 0, -2 * Math.PI / 6, -2 * Math.PI / 12, -2 * Math.PI / 24, 2 * Math.PI / 6,
			2 * Math.PI / 12, 2 * Math.PI / 24 };

	/** MainIHMSwBasic's race, its commands saved to the returned file. */
	private Simulation basicRace(IHMSwing ihm, File com) throws Exception {
		Circuit track = CircuitFactoryFromFile.build("track/7_safe.trk");
		Voiture v = FerrariFactory.build(track);
		Simulation simu = new Simulation(track, v, new StrategyRadar(v, track, new RadarDijkstra(THETAS, v, track)));
		// With ihm null the race runs without a view, as the replay tests need only the commands.
		if (ihm != null) {
			ihm.add(new CircuitObserveur(track));
			ihm.add(new VoitureObserveurPNG(v, "cars/car.png"));
			// Registered before play, so each step's update reaches the view.
			simu.add(ihm);
		}
		// The state is final when play returns, since the tests read it at once.
		simu.play();
		// Saved after play, so the file holds every command of the record.
		ToolsFile.saveListeCommande(simu.getRecord(), com.getPath());
		return simu;
	}

	private static BufferedImage draw(IHMSwing ihm) {
		// A panel never shown has size zero; sizing it to its 800 by 600 preferred size gives
		// paint an area to draw.
		ihm.setSize(ihm.getPreferredSize());
		BufferedImage im = new BufferedImage(ihm.getWidth(), ihm.getHeight(), BufferedImage.TYPE_INT_RGB);
		ihm.paint(im.getGraphics());
		return im;
	}

	@Test
	public void basicRaceSucceedsInTheViewAndSavesItsCommands() throws Exception {
		IHMSwing ihm = new IHMSwing();
		File com = tmp.newFile("1_safe.com");
		Simulation simu = basicRace(ihm, com);
		assertEquals(EtatSimulation.Succes, simu.getState());
		// Each saved command takes 16 bytes, so the file length is 16 times the iteration count.
		assertEquals(16L * simu.getIteration(), com.length());
		BufferedImage im = draw(ihm);
		// the track: grass in a corner, road on the first straight
		assertEquals(Terrain.convColor[Terrain.Herbe.ordinal()].getRGB(), im.getRGB(2, 2));
		assertEquals(Terrain.convColor[Terrain.Route.ordinal()].getRGB(), im.getRGB(60, 30));
		// the white sprite centred on the car, which stands at row 90 and column 180
		assertEquals(0xFFFFFFFF, im.getRGB(180, 90));
	}

	@Test
	public void simulateurReplaysCommandsAndWritesItsLogsEvenWhenCutShort() throws Exception {
		File com = tmp.newFile("1_safe.com");
		Simulation original = basicRace(null, com);
		File img = new File(tmp.getRoot(), "traj.png");
		File log = new File(tmp.getRoot(), "states.log");
		// Replays the saved commands on the same track, writing a trajectory image and a state
		// log.
		Simulateur s = new Simulateur("track/7_safe.trk", com.getPath(), img.getPath(), log.getPath(), 0);
		s.sim.play();
		// Called after play, so the log covers every replayed step.
		s.writeLogs();
		assertEquals(EtatSimulation.Succes, s.sim.getState());
		assertEquals(original.getIteration(), s.sim.getIteration());
		// One log line per iteration.
		assertEquals(original.getIteration(), Files.readAllLines(log.toPath()).size());
		// The trajectory image at (23, 15) no longer shows the start colour, so something was
		// drawn there.
		assertNotEquals(ImageIO.read(img).getRGB(23, 15), Terrain.convColor[Terrain.StartPoint.ordinal()].getRGB());

		File shortCom = tmp.newFile("short.com");
		// Keeps the first 100 commands, 16 bytes each, so the replay runs out before the end line.
		Files.write(shortCom.toPath(), java.util.Arrays.copyOf(Files.readAllBytes(com.toPath()), 16 * 100));
		s = new Simulateur("track/7_safe.trk", shortCom.getPath(), img.getPath(), log.getPath(), 0);
		s.sim.play();
		s.writeLogs();
		// Running out of commands ends the race as Echec.
		assertEquals(EtatSimulation.Echec, s.sim.getState());
		List<String> lines = Files.readAllLines(log.toPath());
		// The log still holds the 100 played steps, each line with five space-separated fields.
		assertEquals(100, lines.size());
		assertEquals(5, lines.get(99).split(" ").length);
	}

	@Test
	public void servletReplaysTheStreamsToASuccess() throws Exception {
		File com = tmp.newFile("1_safe.com");
		Simulation original = basicRace(null, com);
		ServletWeb web = new ServletWeb();
		// The command stream comes first, the track second.
		web.process(new FileInputStream(com), new FileInputStream("track/7_safe.trk"));
		assertTrue(web.isSuccess());
		// The servlet's score equals the iteration count of the original race.
		assertEquals(original.getIteration(), web.getScore(), 0);
	}

	@Test
	public void startInTheGeneralPanelRunsTheRaceInTheView() throws Exception {
		Circuit track = CircuitFactoryFromFile.build("track/7_safe.trk");
		Voiture v = FerrariFactory.build(track);
		Strategy radar = new StrategyRadar(v, track, new RadarDijkstra(THETAS, v, track));
		// Records every thread that asks for a command, so the test can check that one thread
		// played the whole race.
		Set<Thread> players = Collections.synchronizedSet(new HashSet<Thread>());
		Simulation simu = new Simulation(track, v, new Strategy() {
			public Commande getCommande() {
				players.add(Thread.currentThread());
				return radar.getCommande();
			}

			public void init(Voiture v, Circuit c) {
			}
		});
		int[] updates = { 0 };
		// Counts updates instead of repainting, so the check does not depend on painting.
		IHMSwing ihm = new IHMSwing() {
			@Override
			public void manageUpdate() {
				updates[0]++;
			}
		};
		simu.add(ihm);
		GeneralPanel panel = new GeneralPanel(simu, ihm, "track");
		// a second click while the race runs
		panel.actionPerformed(null);
		// Must not start a second race: the checks below expect one player thread and one update
		// per recorded command.
		panel.actionPerformed(null);
		// Polls at most 300 times at 100 ms, giving the race about 30 seconds to finish on its own
		// thread.
		for (int i = 0; i < 300 && simu.getState() == EtatSimulation.Run; i++)
			Thread.sleep(100);
		assertEquals(EtatSimulation.Succes, simu.getState());
		// One update per recorded command, so no step ran twice.
		assertEquals(simu.getRecord().size(), updates[0]);
		assertEquals(1, players.size());
	}

	@Test
	public void startInTheCourseTabRacesANewCarOnTheSelectedTrack() throws Exception {
		// Skipped where no display exists.
		Assume.assumeFalse("opens a window", GraphicsEnvironment.isHeadless());
		TabPanel tabs = new TabPanel("track", "cars", "cars", "strategy");
		// The car built before any race; each Course start must build a new one.
		Object built = tabs.get("Car").getCurrentObject();
		// the Track tab's list, in the box beside the track's picture
		JComboBox<?> tracks = (JComboBox<?>) ((Container) tabs.get("Track").getComponent(1)).getComponent(1);
		// After this selection, the Track tab's current object is the circuit the race runs on.
		tracks.setSelectedItem("7_safe.trk");
		Circuit track = (Circuit) tabs.get("Track").getCurrentObject();
		for (int race = 0; race < 2; race++) {
			((ActionListener) tabs.get("Course")).actionPerformed(null);
			Voiture car = (Voiture) tabs.get("Car").getCurrentObject();
			assertNotSame(built, car);
			built = car;
			// Waits up to about 30 seconds for the car to reach the end line.
			for (int i = 0; i < 300 && track.getTerrain(car.getPosition()) != Terrain.EndLine; i++)
				Thread.sleep(100);
			assertEquals(Terrain.EndLine, track.getTerrain(car.getPosition()));
		}
		// Closes every frame, including the window the tab panel opened.
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	@Test
	public void theTabsHandTheirTrackCarAndStrategyToTheCourse() throws Exception {
		TabPanel tabs = new TabPanel("track", "cars", "cars", "strategy");
		Circuit track = (Circuit) tabs.get("Track").getCurrentObject();
		Voiture car = (Voiture) tabs.get("Car").getCurrentObject();
		Simulation simu = new Simulation(track, car, (Strategy) tabs.get("Strategy").getCurrentObject());
		IHMSwing ihm = new IHMSwing();
		// Track observers go in first, and the view paints in order of addition, so the track lies
		// beneath the car and strategy drawings.
		for (String tab : new String[] { "Track", "Car", "Strategy" })
			for (Observeur o : tabs.get(tab).getAObserver())
				ihm.add(o);
		simu.add(ihm);
		simu.play();
		assertEquals(EtatSimulation.Succes, simu.getState());
		// The image is not checked; painting must only complete without throwing.
		draw(ihm);
	}

	@Test
	public void makeImageThenImageRaceOnTheFractale() throws Exception {
		// Deleted before the run, so nonzero lengths prove the mains wrote them, and deleted
		// after, to leave the working directory as it was.
		File[] written = { new File("exam2015/fractale.trk"), new File("result.png"), new File("test.png"),
				new File("exam2015/course.com") };
		for (File f : written)
			f.delete();
		MainMakeImage.main(new String[0]);
		MainImage.main(new String[0]);
		for (File f : written)
			assertTrue(f + " written", f.length() > 0);
		// result.png is as wide as the source fractale.png.
		assertEquals(ImageIO.read(new File("exam2015/fractale.png")).getWidth(), ImageIO.read(written[1]).getWidth());
		ArrayList<Commande> course = ToolsFile.loadListeCommande(written[3].getPath());
		assertTrue(course.size() > 100);
		for (File f : written)
			f.delete();
	}

	@Test
	public void geneticAlgorithmFindsAFinishingRadarSetting() {
		Circuit c = CircuitFactoryFromFile.build("track/3_safe.trk");
		StrategyGeneratorBasicRadarParameter strGen = new StrategyGeneratorBasicRadarParameter();
		// A population of 4 keeps 2 survivors per generation, so one generation crosses, mutates
		// and scores 2 children.
		GeneticAlgorithm<Double> ga = new GeneticAlgorithm<Double>(4, strGen,
				new MutationOperatorImplDouble(0.1, StrategyRadar.defaultparamSig()), new CrossingOperatorImpl<Double>(),
				new FitnessOperatorImpl<Double>(c, strGen));
		// Returns the best of the final population, with its fitness set.
		Genome<Double> best = ga.optimize(1);
		// The mutation reads sigma[i] for each of these genes, so defaultparamSig must have at
		// least eight entries.
		assertEquals(8, best.size());
		// a finished race scores minus its iteration count; a failure scores below -9.9999e9
		assertTrue(best.getFitness() < 0 && best.getFitness() > -10000);
	}
}
