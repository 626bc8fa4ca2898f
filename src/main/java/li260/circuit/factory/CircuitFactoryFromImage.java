/*
 * Converts an image into a track: each pixel is mapped by colour through ToolsTerrain to a
 * Terrain, and the position of the last StartPoint pixel becomes depart. The resulting CircuitImpl
 * is then saved as a .trk file next to the image before it is returned.
 */
package li260.circuit.factory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import li260.circuit.Circuit;
import li260.circuit.CircuitImpl;
import li260.circuit.CircuitSaver;
import li260.circuit.Terrain;
import li260.circuit.ToolsTerrain;
import li260.geometry.Vecteur;

/***********************************************************
 * CircuitFactoryFromImage : creates a new track from an image
 * 
 ***********************************************************/
public class CircuitFactoryFromImage {
	/**
	 * Path of the image, also used to derive the name of the saved .trk file.
	 */
	private String	filename;
	/**
	 * Stays at (-1, -1) when no pixel maps to StartPoint.
	 */
	private Vecteur	depart		= new Vecteur(-1, -1);
	private Vecteur	dirDepart	= new Vecteur(0, 1);
	private Vecteur	dirArrivee	= new Vecteur(0, 1);


	public CircuitFactoryFromImage(final String filename) {
		this.filename=filename;
	}

	public Circuit build(){
		// On charge le fichier .PNG
		BufferedImage image = null;
		try {
			image = ImageIO.read(new File(this.filename));
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// Like the file factory, returns null when the image cannot be read.
		if (image == null)
			return null;
		// Indexed [x][y] (width first), unlike the text factory's [line][column].
		final Terrain[][] terrain = new Terrain[image.getWidth()][image.getHeight()];
		// Static flag, reset here before the scan and checked after it.
		ToolsTerrain.departVu=false;
		// On parcourt et on affecte le terrain
		for (int i=0; i<image.getWidth(); i++){
			for (int j=0; j<image.getHeight(); j++){
				terrain[i][j]=ToolsTerrain.terrainFromColor(image.getRGB(i,j));
				if (terrain[i][j]==Terrain.StartPoint)
					this.depart=new Vecteur(i,j);
			}
		}

		if(!ToolsTerrain.departVu)
			System.out.println("PB départ");

		Circuit c = new CircuitImpl(terrain, this.depart, this.dirDepart, this.dirArrivee);

		// Sauvegarde
		int pospt = this.filename.lastIndexOf('.');
		// Replaces the extension, e.g. "maps/a.png" gives "maps/a.trk"; a name without a dot makes
		// lastIndexOf return -1 and substring throw.
		final String filename2 =this.filename.substring(0, pospt)+".trk";

		// Each build writes the .trk file, replacing any earlier one with that name.
		final CircuitSaver csave = new CircuitSaver(filename2);
		csave.save(c);
		return c;
	}
}
