/*
 * Computes, for each grid cell of a circuit, a weighted distance to the arrival cells using a
 * Dijkstra-style search over the 8 neighbouring cells. The circuit constructor fills the matrix
 * with infinity, meaning unreached. compute() then seeds every EndLine cell at 0 and keeps polling
 * the pending cell from a priority queue whose comparator is given the same matrix, relaxing that
 * cell's neighbours. The matrix is shared by reference with that comparator and with getDist
 * callers. The matrix constructor wraps already computed distances and turns compute() into a
 * no-op.
 */
package li260.algo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;

import li260.algo.tools.ComparatorDijk;
import li260.circuit.Circuit;
import li260.circuit.Terrain;
import li260.circuit.ToolsTerrain;
import li260.geometry.Vecteur;

public class Dijkstra implements Serializable{
	/**
	 * Marked transient, so the circuit is left out when the object is serialized.
	 */
	private transient Circuit track = null;
	/**
	 * Indexed [x][y], where x runs over the circuit height (rows) and y over its width.
	 */
	private double[][] dist;
    private boolean computed;
	private Vecteur current;
	private double currentDist = 0;
	
	/**
	 * Cells waiting to be expanded; it exists only once compute() has run.
	 */
	private PriorityBlockingQueue<Vecteur> s; //qui vont etre enleves de Q

    /**
     * The given array is kept as is, and compute() will return at once.
     */
    public Dijkstra(double[][] dist) {
        this.dist= dist;
        computed = true;
    }
	public Dijkstra(Circuit track) {
		
		this.track=track;
        computed = false;
		
		// Rows follow the height and columns the width, matching getTerrain(x, y).
		dist =new double[track.getHeight()][track.getWidth()];
		for (int i = 0; i < dist.length; i++) {
			for (int j = 0; j < dist[0].length; j++) {
				dist[i][j]= Double.POSITIVE_INFINITY;
				
			}
			
		}
	}
	
	
	
	/**
     * Fills the distance matrix with, for each cell, the distance to the
	 * arrival line, starting from every EndLine cell.
	 */
	public void compute() {
        if(computed) {
            System.out.println("Dijkstra already computed");
            return;
        }

		ArrayList<Vecteur> arrivees = track.getArrivees(); //arrivee
		
		s= new PriorityBlockingQueue<Vecteur>(1000, new ComparatorDijk(dist));
		for (Vecteur p : arrivees) {
			// Each arrival is set to 0 before it is offered, so the comparator sees its final key.
			dist[(int)p.getX()][(int)p.getY()] = 0;
			s.offer(p);
		}
		
		// Stops once no cell is pending; cells that can never be reached stay at infinity.
		while(s.size()>0) {
			current = s.poll();
			getNouveauxVoisinsAndUpdate();
		}

        System.out.println("Dijkstra computed");
        computed = true;

	}

	/**
	 * Relaxes the 8 neighbours of current, using current's distance plus the step cost.
	 */
	protected void getNouveauxVoisinsAndUpdate() {
			int x =(int)current.getX();
			int y= (int)current.getY();
			
			
			for (int i = -1; i <= 1; i++) {
				for (int j = -1; j <= 1; j++) { //"μ" transition
					if(i!=0 || j!=0) {
						// Neighbours outside the grid or on non-runnable terrain are never given a
						// distance.
						if( (x+i)<0 || (y+j)<0 || (x+i)>=dist.length || (y+j)>=dist[0].length || !ToolsTerrain.isRunnable(track.getTerrain(x+i, y+j)) ) continue; // chemin non runnable
                        // From an end-line cell, a step whose dot product with the arrival
                        // direction is non-negative is skipped, so the search only spreads
                        // backwards from the line. For example, with arrival direction (1,0), step
                        // (1,0) gives 1 and is skipped, while (-1,0) gives -1 and is kept.
                        if(track.getTerrain(current) == Terrain.EndLine)
                            if(track.getDirectionArrivee().scal(new Vecteur(i,j)) >= 0) continue;
						
						// A straight step (|i|+|j| = 1) costs 10, and a diagonal one costs 10 +
						// (2-1)*4 = 14.
						double newDist =Math.min(dist[x+i][y+j], dist[x][y]+ 10 + (Math.abs(i)+Math.abs(j)-1)*4);
						if(dist[x+i][y+j]==Double.POSITIVE_INFINITY) {
							dist[x+i][y+j]=newDist;
							s.offer( new Vecteur(x+i, y+j) );
						}
						else if(dist[x+i][y+j]<Double.POSITIVE_INFINITY && newDist< dist[x+i][y+j]) {
							Vecteur v =new Vecteur(x+i, y+j);
							s.remove(v);

							dist[x+i][y+j]=newDist;
							s.offer( new Vecteur(x+i, y+j) );
						}
					}
						
				}
			}
		}


		
		/**
		 * Gives the same 10 and 14 step costs for 1 or 2 changed coordinates, and throws for any
		 * other count.
		 */
		private double calcDist(int i) throws DijException {
			if(i==1) return 10;
			if(i==2) return 14;
            throw new DijException("passage impossible");
		}

        public Vecteur getCurrent() {
            return current;
        }

	/**
	 * x is the row index and y the column index.
	 */
	public double getDist(int x, int y) {
		
		return dist[x][y];
	}

    public double [][] getDist() {return dist;}

    public boolean isComputed() {
        return computed;
    }
}
