/*
 * Builds a random track from static helpers. build frames a road area with grass, places the start
 * and end line, then draws water snakes through fonctionMath and ajoutSerpent. Because the snakes
 * are drawn last, they overwrite any cell they cross. The grid's dimensions are read back from the
 * array itself, so every helper assumes at least one row.
 */
package li260.circuit.factory;

import java.util.Random;

import li260.circuit.Circuit;
import li260.circuit.CircuitImpl;
import li260.circuit.Terrain;
import li260.geometry.Vecteur;

/***********************************************************
 * CircuitFactoryFromPolynome : creates a new track randomly
 * 
 ***********************************************************/
public class CircuitFactoryFromPolynome {
	/**
	 * The same two Vecteur objects are passed to every circuit this class builds.
	 */
	private static Vecteur	dirDepart	= new Vecteur(0, 1);
	private static Vecteur	dirArrivee	= new Vecteur(0, 1);

	public static Circuit build(final int sizeX, final int sizeY, final int bordure) {
		final Terrain[][] track = new Terrain[sizeX][sizeY];

		// Fills every cell first, since a new array holds only nulls.
		CircuitFactoryFromPolynome.init(track, bordure); // a*a cadre de route
		final Vecteur depart = CircuitFactoryFromPolynome.initDepartArrivee(track, bordure);
		// Water is added after the start and end are placed, so a snake that reaches them writes
		// over them.
		CircuitFactoryFromPolynome.fonctionMath(track, bordure);

		return new CircuitImpl(track, depart, CircuitFactoryFromPolynome.dirDepart, CircuitFactoryFromPolynome.dirArrivee);
	}

	private static void fonctionMath(final Terrain[][] track, final int bordure) {
		final int sizeX = track.length;
		final int sizeY = track[0].length;
		// Candidate snake starts lie on a grid: i goes from bordure in steps of 5 below
		// sizeX-3*bordure, and j goes from 3*bordure+1 in steps of 100. With 200x200 and bordure=5
		// that is i=5..180 (36 values) times j=16,116, giving 72 points and about 1.4 snakes on
		// average.
		for (int i = bordure; i < sizeX - bordure * 3; i += 5) {
			for (int j = bordure * 3 + 1; j < sizeY - bordure * 3; j += 100) {
				// Each grid point has a 2% chance to start a snake.
				if (Math.random() < 0.02) {
					CircuitFactoryFromPolynome.ajoutSerpent(track, i, j);
				}
			}
		}
	}

	private static Terrain terrainFromValue(final double value) {
		final int log = (int) Math.log(value);
		if (log < 0)
			return Terrain.BandeRouge;
		else if (log % 2 == 0)
			return Terrain.BandeBlanche;
		else
			return Terrain.Route;
	}

	private static void ajoutMur(final Terrain[][] track, final int i, final int j, final boolean dir) {
		for (int k = 0; k < 10; k++) {
			if (dir)
				track[i + k][j] = Terrain.Herbe;
			else
				track[i][j + k] = Terrain.Herbe;
		}
	}

	/**
	 * Draws 10-cell water segments, down i when dir is true or along j otherwise. It advances 10
	 * on that axis, then picks a new direction at random. It stops once i or j comes within 30
	 * of the track's far edge: from i=sizeX-31 it writes rows up to sizeX-22.
	 */
	private static void ajoutSerpent(final Terrain[][] track, int i, int j) {
		boolean dir = true;
		// The bounds are 30 short of the far edges, so a 10-cell segment starting below them stays
		// inside the array.
		final int sizeI = track.length - 30;
		final int sizeJ = track[0].length - 30;
		// Each pass adds 10 to i or to j, so the loop always ends.
		while (i < sizeI && j < sizeJ) {
			for (int k = 0; k < 10; k++) {
				if (dir)
					track[i + k][j] = Terrain.Eau;
				else
					track[i][j + k] = Terrain.Eau;
			}
			if (dir)
				i += 10;
			else
				j += 10;
			// The next segment goes down or across with equal odds, so snakes only move toward
			// higher i or j.
			dir = Math.random() > 0.5;
		}
	}

	private static void filtre(final Terrain[][] track, final int bordure) {
		final int sizeX = track.length;
		final int sizeY = track[0].length;
		for (int i = bordure + 1; i < sizeX - bordure; i++) {
			for (int j = bordure + 1; j < sizeY - bordure; j++) {
				if (track[i][j] == Terrain.Herbe && track[i][j - 1] == Terrain.Herbe)
					track[i][j - 1] = Terrain.Route;
			}
		}
	}

	private static void addNoise(final Terrain[][] track) {
		final int sizeX = track.length;
		final int sizeY = track[0].length;

		final Random r = new Random();
		for (int i = 0; i < sizeX; i++) {
			for (int j = 0; j < sizeY - 1; j++) {
				if (track[i][j] == Terrain.Route && r.nextDouble() > 0.95) {
					track[i][j] = Terrain.Herbe;
					track[i][j + 1] = Terrain.Herbe;

				}
			}
		}

	}

	private static Vecteur initDepartArrivee(final Terrain[][] track, final int bordure) {
		final int sizeX = track.length;
		final int sizeY = track[0].length;
		final Vecteur depart = new Vecteur(bordure + 10, bordure + 10);
		track[bordure + 10][bordure + 10] = Terrain.StartPoint;
		for (int i = 0; i < 10; i++) {
			// End line: rows sizeX-bordure down to sizeX-bordure-9 in column sizeY-bordure.
			track[sizeX - bordure - i][sizeY - bordure] = Terrain.EndLine;
		}
		return depart;
	}

	private static void init(final Terrain[][] track, final int bordure) {
		final int sizeX = track.length;
		final int sizeY = track[0].length;
		for (int i = 0; i < sizeX; i++) {
			for (int j = 0; j < sizeY; j++) {
				// Road covers rows bordure to sizeX-bordure inclusive, and columns likewise; every
				// other cell is grass.
				if (i < bordure || i > sizeX - bordure) {
					track[i][j] = Terrain.Herbe;
				}
				else if (j < bordure || j > sizeY - bordure) {
					track[i][j] = Terrain.Herbe;

				}
				else {
					track[i][j] = Terrain.Route;
				}
			}
		}
	}

}
