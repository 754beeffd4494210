/*
 * Callback through which a Command issued on a Displayable is passed to a listener.
 */
package unnamed;

public interface CommandListener {
	public void commandAction(Command c, Displayable d);
}
