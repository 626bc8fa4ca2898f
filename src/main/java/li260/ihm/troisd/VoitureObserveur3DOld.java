/*
 * Draws a car as a textured square in an OpenGL scene, centred on the car's current position. The
 * texture is read from a PNG resource the first time drawGL runs, so that first call needs a
 * current GL context. If loading fails, the square is still drawn, just without a bound texture.
 * The position is read from the car again on every draw, so the square follows the car without any
 * separate update call.
 */
package li260.ihm.troisd;

import java.awt.Color;
import java.io.IOException;

import li260.voiture.Voiture;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

public class VoitureObserveur3DOld
implements Observeur3D {

	/**
	 * Stays null until a load succeeds, and each draw retries the load while it is still null.
	 */
	private Texture texture;
	protected Voiture voiture;
	private Color color = Color.yellow;
	private Color colorDerape = Color.red;
	/**
	 * Side length of the drawn square; integer half-size 25 is the offset from the centre to each
	 * edge.
	 */
	private int size = 50;

	public VoitureObserveur3DOld(Voiture voiture) {
		this.voiture = voiture;
		this.texture = null;
		
	}
	
	/**
	 * The coordinate is truncated to int, so a position x of 12.7 is drawn as 12.
	 */
	public int getX() { return (int)voiture.getPosition().getX(); }
	public int getY() { return (int)voiture.getPosition().getY(); }
	public Color getColor() { return this.color; }
	
	
	@Override
	public void drawGL() {
		// texture is loaded lazily on the first draw
		if (this.texture == null) {
			try {
				this.texture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream("voiture.png"));
			    System.out.println("Texture loaded: "+this.texture);
			    System.out.println(">> Image width: "+this.texture.getImageWidth());
			    System.out.println(">> Image height: "+this.texture.getImageHeight());
			    System.out.println(">> Texture width: "+this.texture.getTextureWidth());
			    System.out.println(">> Texture height: "+this.texture.getTextureHeight());
			    System.out.println(">> Texture ID: "+this.texture.getTextureID());
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// A white vertex colour leaves the texture's own colours untinted.
		GL11.glColor3f(1.0f, 1.0f, 1.0f);
		if (this.texture != null)
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.texture.getTextureID());
		// With the car at (100, 40) and size 50, the corners are x 75..125 and y 15..65, all at
		// depth 10, and texture coordinate (0,0) goes on the corner with the smallest x and y.
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(getX() - size/2, getY() - size/2, 10);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(getX() - size/2, getY() + size/2, 10);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(getX() + size/2, getY() + size/2, 10);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(getX() + size/2, getY() - size/2, 10);
		GL11.glEnd();
	}

	public int getZ() {
		return 0;
	}

}
