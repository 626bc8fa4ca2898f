/*
 * Car model stepped by drive. Each step checks the command, rotates the heading, sets the heading
 * back to length 1, updates the speed with acceleration and friction clamped to [0, vmax], then
 * moves the position by heading times speed. The turn allowed shrinks linearly as speed grows.
 */
package li260.voiture;

import li260.geometry.Vecteur;

public class VoitureImpl implements Voiture {

	private double vmax;
	private double braquage;
	private double alpha_c;
	private double alpha_f;
	private double beta_f;
	private double vitesse;
	/**
	 * Moved in place by autoAdd, so anyone holding getPosition's object sees it change; direction
	 * is replaced by a new vector each step.
	 */
	private Vecteur position;
	private Vecteur direction;

	public VoitureImpl(double vmax, double braquage, double alpha_c, double alpha_f, double beta_f,
			double vitesse, Vecteur position, Vecteur direction) {
		this.vmax = vmax;
		this.braquage = braquage;
		this.alpha_c = alpha_c;
		this.alpha_f = alpha_f;
		this.beta_f = beta_f;
		this.vitesse = vitesse;
		this.position = position;
		this.direction = direction;
	}

	/**
	 * Turns by turn·braquage radians, then changes the speed by acc·alpha_c less the friction,
	 * within [0, vmax], then moves along the new direction.
	 */
	@Override
	public void drive(Commande c) throws VoitureException {
		if (Math.abs(c.getAcc()) > 1)
			throw new VoitureException("acceleration hors de [-1, 1] : " + c);
		if (Math.abs(c.getTurn()) > 1)
			throw new VoitureException("rotation hors de [-1, 1] : " + c);
		// Checked against the speed before this step: at vitesse = vmax the bound is 0.1, so a
		// turn of 0.5 is rejected.
		if (Math.abs(c.getTurn()) > getMaxTurn())
			throw new VoitureException("rotation " + c.getTurn() + " au-dela du maximum " + getMaxTurn() + " a la vitesse " + vitesse);

		direction = direction.newVecteurFromRotation(c.getTurn() * braquage);
		// Scaled to length 1, whatever the starting direction's length, so the move below covers
		// exactly vitesse.
		direction = direction.fact(1 / direction.norm());

		// Example: alpha_c 0.01, alpha_f 0.001, beta_f 0.002, speed 0.5 and acc 1 give 0.5 + 0.01
		// - (0.001 + 0.001) = 0.508.
		vitesse += c.getAcc() * alpha_c - (alpha_f + beta_f * vitesse);
		// A negative result stops the car instead of reversing it.
		vitesse = Math.max(0, Math.min(vmax, vitesse));

		position.autoAdd(direction.fact(vitesse));
	}

	/**
	 * 1 at rest, down to 0.1 at full speed.
	 */
	@Override
	public double getMaxTurn() {
		// Linear in speed: at half of vmax the limit is 1 - 0.45 = 0.55.
		return 1 - 0.9 * vitesse / vmax;
	}

	@Override
	public double getVitesse() {
		return vitesse;
	}

	@Override
	public Vecteur getPosition() {
		return position;
	}

	@Override
	public Vecteur getDirection() {
		return direction;
	}

	@Override
	public double getBraquage() {
		return braquage;
	}
}
