/*
 * Checked exception that carries only a message, passed unchanged to Exception.
 */
package li260.algo;

public class DijException extends Exception {

	private static final long serialVersionUID = 1L;

	public DijException(String message) {
		super(message);
	}
}
