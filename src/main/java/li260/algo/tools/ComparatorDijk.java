/*
 * Compares two cells by the dist entries at their coordinates, each truncated to int, using
 * Double.compare so unreached cells at infinity sort after every finite one.
 */
package li260.algo.tools;

import java.io.Serializable;
import java.util.Comparator;

import li260.geometry.Vecteur;

/**
 * Orders cells by their current distance in dist, nearest first.
 */
public class ComparatorDijk implements Comparator<Vecteur>, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Held by reference, not copied, so later writes to the matrix change the ordering.
	 */
	private double[][] dist;

	public ComparatorDijk(double[][] dist) {
		this.dist = dist;
	}

	@Override
	public int compare(Vecteur a, Vecteur b) {
		return Double.compare(dist[(int) a.getX()][(int) a.getY()], dist[(int) b.getX()][(int) b.getY()]);
	}
}
