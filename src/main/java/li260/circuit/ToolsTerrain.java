package li260.circuit;

import java.awt.image.BufferedImage;

import li260.geometry.Vecteur;

public class ToolsTerrain {

	/**
	 * Set by terrainFromColor when it meets the start colour; the image factory clears it first.
	 */
	public static boolean departVu = false;

	public static boolean isRunnable(Terrain t) {
		return t != Terrain.Herbe && t != Terrain.Eau && t != Terrain.Obstacle;
	}

	/**
	 * Inverse of Terrain.conversion; an unknown character throws IllegalArgumentException.
	 */
	public static Terrain terrainFromChar(char c) {
		for (int i = 0; i < Terrain.conversion.length; i++) {
			if (Terrain.conversion[i] == c)
				return Terrain.values()[i];
		}
		throw new IllegalArgumentException("caractere de terrain inconnu : " + c);
	}

	/**
	 * Inverse of Terrain.convColor, alpha ignored; an unknown colour throws
	 * IllegalArgumentException.
	 */
	public static Terrain terrainFromColor(int rgb) {
		for (int i = 0; i < Terrain.convColor.length; i++) {
			if ((Terrain.convColor[i].getRGB() & 0xFFFFFF) == (rgb & 0xFFFFFF)) {
				Terrain t = Terrain.values()[i];
				if (t == Terrain.StartPoint)
					departVu = true;
				return t;
			}
		}
		throw new IllegalArgumentException("couleur de terrain inconnue : " + Integer.toHexString(rgb));
	}

	/**
	 * Pixel (i, j) is the colour of getTerrain(i, j).
	 */
	public static BufferedImage imageFromCircuit(Circuit track) {
		return imageFromCircuitGen(track, true);
	}

	/**
	 * With asMatrix, pixel (i, j) is getTerrain(i, j); without, the transpose, pixel (j, i), as the
	 * Swing views draw model Y across and model X down.
	 */
	public static BufferedImage imageFromCircuitGen(Circuit track, boolean asMatrix) {
		int h = track.getHeight();
		int w = track.getWidth();
		BufferedImage im = asMatrix ? new BufferedImage(h, w, BufferedImage.TYPE_INT_RGB)
				: new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				int rgb = Terrain.convColor[track.getTerrain(i, j).ordinal()].getRGB();
				if (asMatrix)
					im.setRGB(i, j, rgb);
				else
					im.setRGB(j, i, rgb);
			}
		}
		return im;
	}

	/**
	 * The smallest finite distance to the arrival in the square of half side 3 around position,
	 * kept inside the matrix; infinity when there is none.
	 */
	public static double lookForBestDijkAround(Circuit track, Vecteur position) {
		int r = 3;
		int x = (int) position.getX();
		int y = (int) position.getY();
		double best = Double.POSITIVE_INFINITY;
		for (int i = Math.max(0, x - r); i <= Math.min(track.getHeight() - 1, x + r); i++) {
			for (int j = Math.max(0, y - r); j <= Math.min(track.getWidth() - 1, y + r); j++) {
				best = Math.min(best, track.getDist(i, j));
			}
		}
		return best;
	}
}
