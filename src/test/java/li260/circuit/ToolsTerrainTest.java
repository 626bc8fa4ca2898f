/*
 * Checks ToolsTerrain on tracks parsed from in-memory .trk text. Character and colour conversions
 * round-trip for every terrain, an unknown character makes the file factory return null, the two
 * image layouts are transposes of each other, the neighbourhood search finds road near a car on
 * grass, and CircuitSaver output reads back cell for cell.
 */
package li260.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import li260.circuit.factory.CircuitFactoryFromFile;
import li260.geometry.Vecteur;

public class ToolsTerrainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 3 rows of 4 columns: start at (1, 0), end line at column 3, grass on row 0. */
	static Circuit small() {
		// The bytes give the column count, the row count, then one line per row.
		return new CircuitFactoryFromFile(new ByteArrayInputStream("4\n3\ngggg\n*..!\nr..!\n".getBytes())).build();
	}

	@Test
	public void charactersAndColoursConvertBothWays() {
		for (Terrain t : Terrain.values()) {
			assertEquals(t, ToolsTerrain.terrainFromChar(Terrain.conversion[t.ordinal()]));
			// The flag is static and only set by the lookup, so it is cleared first, proving that
			// StartPoint alone sets it.
			ToolsTerrain.departVu = false;
			assertEquals(t, ToolsTerrain.terrainFromColor(Terrain.convColor[t.ordinal()].getRGB()));
			assertEquals(t == Terrain.StartPoint, ToolsTerrain.departVu);
		}
		assertFalse(ToolsTerrain.isRunnable(Terrain.Herbe));
		assertFalse(ToolsTerrain.isRunnable(Terrain.Eau));
		assertFalse(ToolsTerrain.isRunnable(Terrain.Obstacle));
		assertTrue(ToolsTerrain.isRunnable(Terrain.BandeRouge));
		assertTrue(ToolsTerrain.isRunnable(Terrain.EndLine));
	}

	@Test
	public void anUnknownCharacterAbortsTheLoad() {
		// 'x' matches no Terrain.conversion character, so terrainFromChar throws and build yields
		// null instead of a circuit.
		assertNull(new CircuitFactoryFromFile(new ByteArrayInputStream("2\n1\n.x\n".getBytes())).build());
	}

	@Test
	public void imageFromCircuitIsIndexedLikeTheTerrainAndTheSwingImageIsItsTranspose() {
		Circuit c = small();
		BufferedImage im = ToolsTerrain.imageFromCircuit(c);
		BufferedImage tr = ToolsTerrain.imageFromCircuitGen(c, false);
		// The matrix image is as wide as the track has rows, 3, and as high as it has columns, 4.
		assertEquals(3, im.getWidth());
		assertEquals(4, im.getHeight());
		// The Swing layout swaps this back: its width is the column count.
		assertEquals(4, tr.getWidth());
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 4; j++) {
				int rgb = Terrain.convColor[c.getTerrain(i, j).ordinal()].getRGB();
				assertEquals(rgb, im.getRGB(i, j));
				assertEquals(rgb, tr.getRGB(j, i));
			}
	}

	@Test
	public void aCarOnGrassGetsTheBestDistanceAroundIt() {
		// Row 0 is all grass, the start sits at (1, 0), and column 11 of rows 1 and 2 is the end
		// line.
		Circuit c = new CircuitFactoryFromFile(new ByteArrayInputStream("12\n3\ngggggggggggg\n*..........!\n...........!\n".getBytes())).build();
		// (0, 0) is grass, so only the search around it can yield a finite value.
		assertEquals(Double.POSITIVE_INFINITY, c.getDist(0, 0), 0);
		// the nearest road cells, column 3, are 8 steps from the line
		assertEquals(80, ToolsTerrain.lookForBestDijkAround(c, new Vecteur(0, 0)), 0);
	}

	@Test
	public void savedCircuitReadsBackIdentical() throws Exception {
		Circuit c = small();
		File f = tmp.newFile("small.trk");
		new CircuitSaver(f.getPath()).save(c);
		// Reads the saved file through the path-based build, so the round trip covers
		// CircuitSaver's header and row layout.
		Circuit back = CircuitFactoryFromFile.build(f.getPath());
		assertEquals(c.getHeight(), back.getHeight());
		assertEquals(c.getWidth(), back.getWidth());
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 4; j++)
				assertEquals(c.getTerrain(i, j), back.getTerrain(i, j));
		// Row 1 begins with the start cell, so reloading must find the start at (1, 0).
		assertEquals(new Vecteur(1, 0), back.getDepart());
	}
}
