/*
 * Checks VoitureImpl steering, command limits and speed bounds, and checks Vecteur.angle, on a car
 * built at (10, 10) facing (0, 1).
 */
package li260.voiture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import li260.geometry.Vecteur;

public class VoitureImplTest {

	private static VoitureImpl car() {
		// FerrariFactory's values
		return new VoitureImpl(0.9, 0.1, 0.005, 0.0002, 0.0005, 0, new Vecteur(10, 10), new Vecteur(0, 1));
	}

	@Test
	public void aRadarAngleIsReachedWithTurnThetaOverBraquage() throws VoitureException {
		VoitureImpl v = car();
		Vecteur before = v.getDirection().cloneAsVecteur();
		double theta = -0.07;
		Vecteur aimed = before.newVecteurFromRotation(theta);
		v.drive(new Commande(0, theta / v.getBraquage()));
		assertEquals(aimed.getX(), v.getDirection().getX(), 1e-9);
		assertEquals(aimed.getY(), v.getDirection().getY(), 1e-9);
		assertEquals(theta, Vecteur.angle(before, v.getDirection()), 1e-9);
		assertEquals(1, v.getDirection().norm(), 1e-9);
	}

	@Test
	public void angleRotatesOntoTheTargetInEveryQuadrant() {
		Vecteur a = new Vecteur(1, 2);
		for (Vecteur b : new Vecteur[] { new Vecteur(-3, 1), new Vecteur(-1, -4), new Vecteur(2, -1) }) {
			Vecteur r = a.newVecteurFromRotation(Vecteur.angle(a, b));
			assertEquals(0, r.getX() * b.getY() - r.getY() * b.getX(), 1e-9);
			assertTrue(r.scal(b) > 0);
		}
	}

	@Test
	public void driveRefusesOutOfRangeCommands() throws VoitureException {
		VoitureImpl v = car();
		for (Commande c : new Commande[] { new Commande(1.5, 0), new Commande(0, -1.2) })
			try {
				v.drive(c);
				fail("accepted " + c);
			} catch (VoitureException e) {
				assertTrue(e.getMessage().length() > 0);
			}
		for (int i = 0; i < 100; i++)
			v.drive(new Commande(1, 0));
		assertTrue(v.getMaxTurn() < 0.95);
		try {
			v.drive(new Commande(0, 0.95));
			fail("turn above getMaxTurn accepted");
		} catch (VoitureException e) {
			assertTrue(e.getMessage().contains("maximum"));
		}
	}

	@Test
	public void speedStaysWithinZeroAndVmaxAndTheCarMovesAlongItsDirection() throws VoitureException {
		VoitureImpl v = car();
		v.drive(new Commande(-1, 0));
		assertEquals(0, v.getVitesse(), 0);
		for (int i = 0; i < 400; i++)
			v.drive(new Commande(1, 0));
		assertEquals(0.9, v.getVitesse(), 1e-12);
		Vecteur p = v.getPosition().cloneAsVecteur();
		v.drive(new Commande(1, 0.05));
		Vecteur moved = new Vecteur(p, v.getPosition());
		// On the next step the distance moved must equal the speed, along the new direction.
		assertEquals(v.getVitesse(), moved.norm(), 1e-9);
		assertEquals(0, Vecteur.angle(v.getDirection(), moved), 1e-9);
	}
}
