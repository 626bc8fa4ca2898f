/*
 * Grid-backed circuit that stores a terrain matrix indexed [row][column], the start point, both
 * directions, and a Dijkstra distance map computed in the constructor. getDist reads from that
 * map. initDijk and recomputeDijk both rebuild the map from the current matrix, which getMatrix
 * returns by reference for in-place edits.
 */
package li260.circuit;

import java.util.ArrayList;

import li260.algo.Dijkstra;
import li260.geometry.Vecteur;

public class CircuitImpl implements Circuit {
	private Terrain[][] track;
	private Vecteur depart;
	private Vecteur dirDepart;
	private Vecteur dirArrivee;
	private Dijkstra dijk;
	
	
	@Override public void recomputeDijk() {
		dijk = new Dijkstra(this);
		dijk.compute();
	}

	
	@Override
	public double getDist(int i, int j) {
		return dijk.getDist(i, j);
	}

	@Override	public void initDijk(){
		dijk= new Dijkstra(this);
		dijk.compute();
	} 
	
	//constructeur
	public CircuitImpl(Terrain[][] track, Vecteur depart, Vecteur dirDepart, Vecteur dirArrivee) {
		this.track= track;
		this.depart=depart;
		this.dirDepart=dirDepart;
		this.dirArrivee=dirArrivee;
		
		// Dijkstra reads terrain and arrivals through this object, so the fields are set first.
		dijk= new Dijkstra(this);
		dijk.compute();
		
 	}

	
	@Override
	public Terrain getTerrain(int i, int j) {
		// i is the row (below the height) and j the column (below the width).
		return track[i][j];
	}
	@Override
	public Terrain getTerrain(Vecteur v) {
		// Both coordinates are truncated by the int cast; x is used as the row.
		return track[(int)(v.getX())][(int)(v.getY())];
	}
	@Override
	public Vecteur getDepart() {
		return depart;
	}
	@Override
	public Vecteur getDirectionDepart() {
		return dirDepart;
	}
	@Override
	public Vecteur getDirectionArrivee() {
		return dirArrivee;
	}
	@Override
	public int getWidth() {
		// Taken from the first row, so the matrix needs at least one row.
		return track[0].length;
	}
	@Override
	public int getHeight() {
		return track.length;
	}
	@Override
	public ArrayList<Vecteur> getArrivees() {	
		// Builds a new list on each call, scanning row by row and storing each arrival as (row,
		// column).
		ArrayList<Vecteur> arr = new ArrayList<Vecteur>();
		for (int i = 0; i < getHeight(); i++) {
			for (int j = 0; j < getWidth(); j++) {
				if(track[i][j]== Terrain.EndLine) arr.add(new Vecteur(i,j));
			}
		}
		return arr;
	}
	@Override
	public Terrain[][] getMatrix() {
		return this.track;
	}

}
