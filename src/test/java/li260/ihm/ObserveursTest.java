package li260.ihm;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import li260.algo.RadarClassique;
import li260.circuit.Circuit;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.ihm.ihmSWING.IHMSwing;
import li260.ihm.obs.CircuitObserveur;
import li260.ihm.obs.RadarObserveur;
import li260.ihm.obs.TrajectoireObserveur;
import li260.voiture.Commande;
import li260.voiture.Voiture;
import li260.voiture.factory.FerrariFactory;

public class ObserveursTest {

	@Test
	public void radarRaysAndTrailLandOnTheCarsScreenPosition() throws Exception {
		Circuit track = CircuitFactoryFromFile.build("track/3_safe.trk");
		Voiture v = FerrariFactory.build(track);
		// straight ahead, then straight up the screen (towards row 0)
		RadarClassique r = new RadarClassique(new double[] { 0, Math.PI / 2 }, v, track);
		IHMSwing ihm = new IHMSwing();
		ihm.add(new CircuitObserveur(track));
		TrajectoireObserveur traj = new TrajectoireObserveur(v);
		ihm.add(traj);
		ihm.add(new RadarObserveur(r, v));
		ihm.setSize(200, 100);
		BufferedImage im = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 40; i++) {
			v.drive(new Commande(1, 0));
			ihm.paint(im.getGraphics());
		}
		r.scores();
		ihm.paint(im.getGraphics());
		int x = (int) v.getPosition().getY(), y = (int) v.getPosition().getX();
		assertEquals(30, y);
		// the straight ray, the best, runs 100 pixels along row 30, its step cap
		assertEquals(Color.cyan.getRGB(), im.getRGB(100, 30));
		// the other ray goes up to the grass at row 9
		assertEquals(Color.black.getRGB(), im.getRGB(x, 12));
		// the trail's squares start at the first positions, under the rays
		assertEquals(Color.yellow.getRGB(), im.getRGB(12, 32));
	}
}
