/*
 * Generates a random track grid indexed [x][y]. init frames a road area with grass of width
 * bordure, addNoise scatters grass pairs over the road, filtre thins them, and initDepart places
 * the start cell and end line. The grid is passed from step to step, while depart is a field that
 * initDepart sets and build then reads.
 */
package li260.circuit.factory;

import java.util.Random;

import li260.circuit.Circuit;
import li260.circuit.CircuitImpl;
import li260.circuit.Terrain;
import li260.geometry.Vecteur;

public class CircuitFactoryFromAlgo {
	private int	sizeX;
	private int	sizeY;
	private int	bordure;
	private Vecteur	depart;
	/**
	 * Both directions stay at (0, 1) and go unchanged to every circuit built.
	 */
	private Vecteur	dirDepart	= new Vecteur(0, 1);
	private Vecteur	dirArrivee	= new Vecteur(0, 1);

	public CircuitFactoryFromAlgo(final int sizeX, final int sizeY, final int bordure) {
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.bordure = bordure;

	}

	/**
	 * Order matters: init fills every cell (a new array holds only nulls), then noise and the
	 * filter rewrite cells, then the start and end are placed, so that the noise cannot cover them.
	 */
	public Circuit build() {
		final Terrain[][] track = new Terrain[this.sizeX][this.sizeY];

		this.init(track); // a*a cadre de route
		this.addNoise(track);
		this.filtre(track);
		this.initDepart(track);

		return new CircuitImpl(track, this.depart, this.dirDepart, this.dirArrivee);
	}

	/**
	 * When a grass cell has grass on its left, the left cell turns back to road, so a noise pair
	 * at columns j and j+1 ends as one grass cell at j+1; starting at bordure+1 keeps j-1 in
	 * range.
	 */
	private void filtre(final Terrain[][] track) {
		for (int i = this.bordure + 1; i < this.sizeX - this.bordure; i++) {
			for (int j = this.bordure + 1; j < this.sizeY - this.bordure; j++) {
				if (track[i][j] == Terrain.Herbe && track[i][j - 1] == Terrain.Herbe)
					track[i][j - 1] = Terrain.Route;
			}
		}
	}

	private void addNoise(final Terrain[][] track) {

		final Random r = new Random();
		for (int i = 0; i < this.sizeX; i++) {
			for (int j = 0; j < (this.sizeY - 1); j++) {
				// Each road cell has about a 5% chance to turn to grass along with its right
				// neighbour; j stops at sizeY-2 so j+1 stays in range.
				if (track[i][j] == Terrain.Route && r.nextDouble() > 0.95) {
					track[i][j] = Terrain.Herbe;
					track[i][j + 1] = Terrain.Herbe;

				}
			}
		}

	}



	private void initDepart(final Terrain[][] track) {

		this.depart = new Vecteur(this.bordure + 10, this.bordure + 10);
		track[this.bordure + 10][this.bordure + 10] = Terrain.StartPoint;

		for (int i = 0; i < 10; i++) {
			// Writes rows sizeX-bordure down to sizeX-bordure-9 in column sizeY-bordure, e.g. rows
			// 95 to 86 for sizeX=100 and bordure=5.
			track[this.sizeX - this.bordure - i][this.sizeY - this.bordure] = Terrain.EndLine;
		}
	}

	private void init(final Terrain[][] track) {
		for (int i = 0; i < this.sizeX; i++) {
			for (int j = 0; j < this.sizeY; j++) {
				// With sizeX=100 and bordure=5, rows 0 to 4 and 96 to 99 become grass and rows 5
				// to 95 stay road; columns follow the same rule.
				if (i < this.bordure || i > this.sizeX - this.bordure) {
					track[i][j] = Terrain.Herbe;
				}
				else if (j < this.bordure || j > this.sizeY - this.bordure) {
					track[i][j] = Terrain.Herbe;

				}
				else {
					track[i][j] = Terrain.Route;
				}
			}
		}
	}
}
