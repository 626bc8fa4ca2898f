/*
 * In-place filters on a terrain matrix: one adds a grass margin, and the other fills narrow gaps
 * between non-runnable cells with grass.
 */
package li260.circuit;

public class FiltreCircuit {

	public static void filtreSafe(Terrain[][] circ) {
		for (int i=10; i< circ.length-10; i++) {
			for (int j=10; j< circ[0].length-10; j++) {
				int pas=6;
				// When two cells 6 apart are both non-runnable, the 6 cells from the first one
				// onward become grass. The 10-cell margin keeps i+6 and j+6 inside the grid.
				if(!ToolsTerrain.isRunnable(circ[i][j]) && !ToolsTerrain.isRunnable(circ[i+pas][j])) {
					for (int k = 0; k < pas; k++) {
						circ[i+k][j]= Terrain.Herbe;
					}
					}
				
				if(!ToolsTerrain.isRunnable(circ[i][j]) && !ToolsTerrain.isRunnable(circ[i][j+pas])) {
					for (int k = 0; k < pas; k++) {
						circ[i][j+k]= Terrain.Herbe;
					}
					}
			}
		}
	}
	
	public static void filtreaddBordure(Terrain[][] circ) {
		for (int i=0; i< circ.length; i++) {
			for (int j=0; j< circ[0].length; j++) {
				// Index below 5 or above length-5: 5 cells are painted on the low sides and 4 on
				// the high sides.
				if(i<5 || i> circ.length-5 ||j<5 || j>circ[0].length-5) circ[i][j]= Terrain.Herbe;
				
			}
		}		
	}
}
