package li260.circuit;

import java.util.ArrayList;

import li260.geometry.Vecteur;

/**
 * An interface to represent different circuit implementations that can be used
 * in the "game".
 * 
 * 
 */
public interface Circuit {
	/** get the terrain on i,j position */
	Terrain getTerrain(int i, int j);

	/** easy getTerrain with a vector */
	Terrain getTerrain(Vecteur position);

	/** get the starting position : will be used to place a car. */
	Vecteur getDepart();

	/**
	 * get the start direction.
	 */
	Vecteur getDirectionDepart();

	/**
	 * get the arrival direction.
	 */
	Vecteur getDirectionArrivee();

	/**
	 * Width is the length of the second index and height the length of the first. getTerrain(i, j)
	 * takes i below getHeight().
	 */
	int getWidth();

	int getHeight();
	ArrayList<Vecteur> getArrivees();
	void initDijk();
	/**
	 * Distance to the arrival line from the circuit's Dijkstra computation. Unreachable cells give
	 * positive infinity.
	 */
	double getDist(int x, int y);
	public Terrain[][] getMatrix();

    void recomputeDijk();
}
