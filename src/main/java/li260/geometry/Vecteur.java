package li260.geometry;

import java.io.Serializable;
import java.util.Random;

/**
 * A 2-D vector of doubles. fact, add and newVecteurFromRotation return new vectors; only autoAdd
 * changes this one.
 */
public class Vecteur implements Serializable {

	private static final long serialVersionUID = 1L;
	private static Random r = new Random();

	private double x;
	private double y;

	public Vecteur(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The vector from a to b, that is b - a.
	 */
	public Vecteur(Vecteur a, Vecteur b) {
		this(b.x - a.x, b.y - a.y);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double scal(Vecteur v) {
		return x * v.x + y * v.y;
	}

	public double norm() {
		return Math.sqrt(scal(this));
	}

	public double sqDist(Vecteur v) {
		double dx = x - v.x;
		double dy = y - v.y;
		return dx * dx + dy * dy;
	}

	public Vecteur cloneAsVecteur() {
		return new Vecteur(x, y);
	}

	/**
	 * A copy with the coordinates truncated and swapped, as screen coordinates.
	 */
	public Vecteur cloneInvInt() {
		return new Vecteur((int) y, (int) x);
	}

	public Vecteur fact(double d) {
		return new Vecteur(x * d, y * d);
	}

	public Vecteur add(Vecteur v) {
		return new Vecteur(x + v.x, y + v.y);
	}

	public void autoAdd(Vecteur v) {
		x += v.x;
		y += v.y;
	}

	public Vecteur newVecteurFromRotation(double theta) {
		double cos = Math.cos(theta);
		double sin = Math.sin(theta);
		return new Vecteur(x * cos - y * sin, x * sin + y * cos);
	}

	/**
	 * The signed angle, in ]-PI, PI], that rotates a onto b with newVecteurFromRotation.
	 */
	public static double angle(Vecteur a, Vecteur b) {
		return Math.atan2(a.x * b.y - a.y * b.x, a.scal(b));
	}

	public static Vecteur randVect(double sigma) {
		return new Vecteur(r.nextGaussian() * sigma, r.nextGaussian() * sigma);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Vecteur))
			return false;
		Vecteur v = (Vecteur) o;
		return x == v.x && y == v.y;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(x) * 31 + Double.hashCode(y);
	}

	@Override
	public String toString() {
		return x + " " + y;
	}
}
