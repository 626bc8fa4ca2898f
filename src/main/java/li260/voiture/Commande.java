package li260.voiture;

import java.io.Serializable;

/**
 * One step's command: acceleration and turn, each meant to lie in [-1, 1].
 */
public class Commande implements Serializable {

	private static final long serialVersionUID = 1L;

	private double acc;
	private double turn;

	public Commande(double acc, double turn) {
		this.acc = acc;
		this.turn = turn;
	}

	public double getAcc() {
		return acc;
	}

	public double getTurn() {
		return turn;
	}

	public void setAcc(double acc) {
		this.acc = acc;
	}

	public Commande cloneAsCommande() {
		return new Commande(acc, turn);
	}

	/**
	 * Brings acc and turn back into [-1, 1].
	 */
	public void normalize() {
		acc = Math.max(-1, Math.min(1, acc));
		turn = Math.max(-1, Math.min(1, turn));
	}

	@Override
	public String toString() {
		return "Commande(" + acc + ", " + turn + ")";
	}
}
