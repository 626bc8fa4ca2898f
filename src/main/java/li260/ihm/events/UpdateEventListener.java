/*
 * Notified through manageUpdate when an UpdateEventSender calls update, so it can refresh.
 */
package li260.ihm.events;

public interface UpdateEventListener {
	public void manageUpdate();
}
