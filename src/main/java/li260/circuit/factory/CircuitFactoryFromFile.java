package li260.circuit.factory;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

import li260.circuit.Circuit;
import li260.circuit.CircuitImpl;
import li260.circuit.Terrain;
import li260.circuit.ToolsTerrain;
import li260.geometry.Vecteur;

/***********************************************************
 * CircuitFactoryFromFile : creates a new track from a file (with .trk)
 * 
 * - build() : convert the file to a circuit
 * - build(String file) : static function
 ***********************************************************/
public class CircuitFactoryFromFile {
	private InputStream	file;
	private String filename;
	private Vecteur		depart		= new Vecteur(-1, -1);
	private Vecteur		dirDepart	= new Vecteur(0, 1);
	private Vecteur		dirArrivee	= new Vecteur(0, 1);


	/**
	 * The file is opened here, so a missing file fails at construction, not in build().
	 */
	public CircuitFactoryFromFile(final String filename) throws FileNotFoundException {
		this.filename=filename;
		this.file = new FileInputStream(filename);
	}

	public CircuitFactoryFromFile(final InputStream file) {
		this.file = file;
	}

	/**
	 * Returns null, after printing the trace, when the file cannot be opened.
	 */
	public static Circuit build(final String filename){
		CircuitFactoryFromFile cfac=null;
		try {
			cfac = new CircuitFactoryFromFile(filename);
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
			/**
			 * Should return an exception (ToDo)
			 */
		}
		if (cfac == null)
			return null;
		return cfac.build();
	}
	
	/**
	 * Format: a column count line, a row count line, then one line per row of exactly nColumns
	 * characters. The track is indexed [row][column], and depart is stored as (row, column). With
	 * several start cells the last one wins. With none, depart stays (-1,-1).
	 */
	public Circuit build() {
		// lecture du fichier source
		try (final InputStreamReader fr = new InputStreamReader(this.file);
				final BufferedReader in = new BufferedReader(fr)) {

			// lecture des informations essentielles du fichier
			int cptLines = 0;
			String buf;

			// on indique le nombre de colonnes
			buf = in.readLine();
			final int nColumns = Integer.parseInt(buf);

			// on indique le nombre de lignes
			buf = in.readLine();
			final int nLines = Integer.parseInt(buf);

			// on cree le tableau de caracteres
			final Terrain[][] track = new Terrain[nLines][nColumns];

			// on remplit le tableau de caracteres
			buf = in.readLine();

			while (buf != null) {
				if (buf.length() != nColumns) {
					throw new Exception("nb de lignes incohérent...");
				}
				for (int i = 0; i < buf.length(); i++) {
					// A row beyond nLines fails here on the array index. Too few rows fail at the
					// count check below. Both end in the catch.
					track[cptLines][i] = ToolsTerrain.terrainFromChar(buf.charAt(i));
					if (track[cptLines][i] == Terrain.StartPoint) {
						this.depart = new Vecteur(cptLines, i);
					}
				}
				cptLines++;
				buf = in.readLine();
			}
			if(cptLines != nLines)
				throw new Exception("nb de lignes incohérent...");

			return new CircuitImpl(track, this.depart, this.dirDepart, this.dirArrivee);
		}
		catch (final Exception e) {
			e.printStackTrace();
			System.err.println("Invalid Format : "+this.file+"... Loading aborted");
			return null;
		}
	}
}
