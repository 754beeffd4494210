package unnamed;

import java.util.Vector;

/**
 * Receives the events of the sources it is registered for.
 */
public abstract class ItemListener {
	/** Each registration is { eventType, source, context }. */
	private final Vector registrations = new Vector();

	public void register(String eventType, Object source, Object context) {
		this.registrations.addElement(new Object[] { eventType, source, context });
	}

	/** Calls handleEvent once for each registration of that type and source. */
	public void onEvent(String eventType, Object source) {
		for (int i = 0; i < this.registrations.size(); i++) {
			Object[] registration = (Object[]) this.registrations.elementAt(i);
			if (registration[0].equals(eventType) && registration[1] == source) {
				handleEvent(eventType, source, registration[2]);
			}
		}
	}

	public abstract Object handleEvent(String eventType, Object sourceItem, Object context);
}
