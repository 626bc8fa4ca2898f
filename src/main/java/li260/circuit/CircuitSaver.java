package li260.circuit;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes a circuit in the .trk format that CircuitFactoryFromFile reads: the column count, the
 * row count, then one line of Terrain.conversion characters per row.
 */
public class CircuitSaver {

	private String filename;

	public CircuitSaver(String filename) {
		this.filename = filename;
	}

	/**
	 * An error is printed, not thrown.
	 */
	public void save(Circuit track) {
		try (PrintWriter out = new PrintWriter(filename)) {
			out.println(track.getWidth());
			out.println(track.getHeight());
			for (int i = 0; i < track.getHeight(); i++) {
				StringBuilder line = new StringBuilder();
				for (int j = 0; j < track.getWidth(); j++) {
					line.append(Terrain.conversion[track.getTerrain(i, j).ordinal()]);
				}
				out.println(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
