/*
 * Observer drawn each frame, through AWT Graphics or through OpenGL.
 */
package li260.ihm.obs;

import java.awt.Graphics;

public interface Observeur {
	public void print(Graphics g);
	public void printGL();
}
