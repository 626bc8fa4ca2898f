/*
 * Draws the whole track as a flat grid in one GL_QUADS batch, one unit square per cell coloured
 * from Terrain.convColor, at depth 0. Texturing is turned off for the batch and turned back on
 * after it, whatever its earlier state.
 */
package li260.ihm.troisd;

import java.awt.Color;

import li260.circuit.Circuit;
import li260.circuit.Terrain;

import org.lwjgl.opengl.GL11;

/**
 * Draws the track as one untextured quad per cell, at GL x = row and y = column, depth 0.
 */
public class CircuitObserveur3D implements Observeur3D {

	private Circuit track;

	public CircuitObserveur3D(Circuit track) {
		this.track = track;
	}

	@Override
	public void drawGL() {
		// Off so the per-vertex colour alone gives each quad its colour.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_QUADS);
		for (int i = 0; i < track.getHeight(); i++) {
			for (int j = 0; j < track.getWidth(); j++) {
				Color c = Terrain.convColor[track.getTerrain(i, j).ordinal()];
				// glColor3ub reads unsigned bytes, and the cast keeps the bit pattern: a channel
				// of 200 becomes byte -56 yet is read back as 200.
				GL11.glColor3ub((byte) c.getRed(), (byte) c.getGreen(), (byte) c.getBlue());
				// The corners (i, j), (i, j+1), (i+1, j+1), (i+1, j) walk the cell's edge in turn,
				// so the quad never crosses itself.
				GL11.glVertex3f(i, j, 0);
				GL11.glVertex3f(i, j + 1, 0);
				GL11.glVertex3f(i + 1, j + 1, 0);
				GL11.glVertex3f(i + 1, j, 0);
			}
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
}
