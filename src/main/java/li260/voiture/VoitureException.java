/*
 * Checked exception drive throws when a command breaks its limits.
 */
package li260.voiture;

public class VoitureException extends Exception {

	private static final long serialVersionUID = 1L;

	public VoitureException(String message) {
		super(message);
	}
}
