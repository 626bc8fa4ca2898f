package li260.tools;

import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class PngTools {

	/**
	 * The image read by ImageIO, a BufferedImage; null, after printing the trace, when it cannot
	 * be read.
	 */
	public static Image loadPng(String filename) {
		try {
			return ImageIO.read(new File(filename));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
