/*
 * Scene element that IHM3D draws inside its own matrix push and pop.
 */
package li260.ihm.troisd;

public interface Observeur3D {
	public void drawGL();
}
