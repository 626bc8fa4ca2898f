/*
 * Contract for objects that draw themselves straight into a shared BufferedImage.
 */
package li260.ihm.ihmImage;

import java.awt.image.BufferedImage;

public interface ObserveurImage {
	public void print(BufferedImage im);
}
