/*
 * Exercises the circuit factories and filters: tracks from the algorithmic and polynomial
 * generators, repeated random builds that must keep start and end line whole, the two filters on a
 * hand-made road grid, and loading a PNG, which also writes a .trk beside it. Tests build real
 * tracks and write only into a temporary folder.
 */
package li260.circuit.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import li260.circuit.Circuit;
import li260.circuit.FiltreCircuit;
import li260.circuit.Terrain;
import li260.geometry.Vecteur;

public class CircuitFactoriesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void generatedCircuitsReachTheStartFromTheEndLine() {
		// Each generator must give a start cell from which the end line is reachable, that is with
		// a finite distance.
		Circuit algo = new CircuitFactoryFromAlgo(100, 100, 5).build();
		Circuit poly = CircuitFactoryFromPolynome.build(700, 700, 5);
		for (Circuit c : new Circuit[] { algo, poly }) {
			Vecteur d = c.getDepart();
			assertEquals(Terrain.StartPoint, c.getTerrain(d));
			// Each generated end line holds ten cells.
			assertEquals(10, c.getArrivees().size());
			assertTrue(c.getDist((int) d.getX(), (int) d.getY()) < Double.POSITIVE_INFINITY);
		}
	}

	@Test
	public void noiseAndSnakesLeaveTheStartAndEndLineWhole() {
		// the noise turns about 5% of road cells to grass, with their right neighbour
		for (int k = 0; k < 100; k++) {
			Circuit c = new CircuitFactoryFromAlgo(60, 60, 5).build();
			assertEquals(Terrain.StartPoint, c.getTerrain(c.getDepart()));
			assertEquals(10, c.getArrivees().size());
		}
		// on a track this size a snake starts in about nine builds out of ten
		for (int k = 0; k < 10; k++)
			assertEquals(Terrain.StartPoint, CircuitFactoryFromPolynome.build(200, 320, 5).getTerrain(15, 15));
	}

	@Test
	public void filtersTurnBordersAndNarrowGapsToGrass() {
		Terrain[][] m = new Terrain[100][100];
		for (Terrain[] row : m)
			java.util.Arrays.fill(row, Terrain.Route);
		// Two water cells six rows apart in column 30, on an otherwise all-road grid.
		m[20][30] = Terrain.Eau;
		m[26][30] = Terrain.Eau;
		// filtreSafe turns rows 20 to 25 of column 30 to grass, including the first water cell,
		// and leaves the second water cell and the rows past it.
		FiltreCircuit.filtreSafe(m);
		for (int i = 20; i < 26; i++)
			assertEquals(Terrain.Herbe, m[i][30]);
		assertEquals(Terrain.Eau, m[26][30]);
		assertEquals(Terrain.Route, m[27][30]);
		// Column 31 beside the gap stays road, so the fill runs only along column 30.
		assertEquals(Terrain.Route, m[20][31]);

		// After filtreaddBordure, row 4 is grass while row 5 stays road, row 95 stays road, and
		// column 96 is grass.
		FiltreCircuit.filtreaddBordure(m);
		assertEquals(Terrain.Herbe, m[4][50]);
		assertEquals(Terrain.Route, m[5][50]);
		assertEquals(Terrain.Route, m[95][50]);
		assertEquals(Terrain.Herbe, m[50][96]);
	}

	@Test
	public void anImageGivesItsTerrainAndItsTrkBesideIt() throws Exception {
		Terrain[] row = { Terrain.Herbe, Terrain.Route, Terrain.StartPoint, Terrain.Route, Terrain.EndLine, Terrain.Herbe };
		// Three pixels wide and six high; only column x = 1 carries the road row, every other
		// pixel is grass.
		BufferedImage im = new BufferedImage(3, row.length, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 3; x++)
			for (int y = 0; y < row.length; y++)
				im.setRGB(x, y, Terrain.convColor[(x == 1 ? row[y] : Terrain.Herbe).ordinal()].getRGB());
		File png = tmp.newFile("mini.png");
		ImageIO.write(im, "png", png);
		Circuit c = new CircuitFactoryFromImage(png.getPath()).build();
		// Image x becomes the circuit's first index and image y its second, as the start at pixel
		// (1, 2) shows.
		assertEquals(new Vecteur(1, 2), c.getDepart());
		// Start at y = 2 and end line at y = 4: two straight steps, 20.
		assertEquals(20, c.getDist(1, 2), 0);
		// The image factory wrote mini.trk beside mini.png; reloading it must give the same cells.
		Circuit back = CircuitFactoryFromFile.build(new File(tmp.getRoot(), "mini.trk").getPath());
		for (int x = 0; x < 3; x++)
			for (int y = 0; y < row.length; y++)
				assertEquals(c.getTerrain(x, y), back.getTerrain(x, y));
		// The end-line pixel at y = 4 survives the save and reload.
		assertEquals(Terrain.EndLine, back.getTerrain(1, 4));
	}
}
