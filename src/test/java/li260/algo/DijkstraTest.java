/*
 * Builds a small track from .trk text and checks the distance field counted back from the end
 * line: ten per straight step, fourteen per diagonal, infinity on grass and on road cut off by
 * grass.
 */
package li260.algo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import li260.circuit.Circuit;
import li260.circuit.factory.CircuitFactoryFromFile;

public class DijkstraTest {

	@Test
	public void distancesCountTenStraightFourteenDiagonalAndInfinityBehindAWall() {
		Circuit c = new CircuitFactoryFromFile(new ByteArrayInputStream(
				"5\n4\n...g!\n....!\ngggg!\n.g..!\n".getBytes())).build();
		assertEquals(0, c.getDist(1, 4), 0);
		assertEquals(10, c.getDist(1, 3), 0);
		assertEquals(20, c.getDist(1, 2), 0);
		// (0, 3) is grass: (0, 2) is reached diagonally from (1, 3)
		assertEquals(24, c.getDist(0, 2), 0);
		// One diagonal and three straight steps from the line: 14 + 30.
		assertEquals(44, c.getDist(0, 0), 0);
		assertEquals(Double.POSITIVE_INFINITY, c.getDist(0, 3), 0);
		// walled in by grass
		assertEquals(Double.POSITIVE_INFINITY, c.getDist(3, 0), 0);
		// (3, 3) sits beside the end-line cell (3, 4).
		assertEquals(10, c.getDist(3, 3), 0);
	}
}
