package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet's lcdui Display, showing the toolkit's screens.
 */
public final class DisplayManager {
	static DisplayManager instance;
	final javax.microedition.lcdui.Display display;

	private DisplayManager(MIDlet midlet) {
		this.display = javax.microedition.lcdui.Display.getDisplay(midlet);
	}

	public static synchronized DisplayManager getInstance(MIDlet midlet) {
		if (instance == null) {
			instance = new DisplayManager(midlet);
		}
		return instance;
	}

	/** Shows the screen; a PopupMessage remembers the screen it will return to. */
	public void setCurrent(Displayable screen) {
		Displayable current = getCurrent();
		if (screen instanceof PopupMessage && current != screen) {
			((PopupMessage) screen).previous = current;
		}
		this.display.setCurrent(screen);
	}

	/** The toolkit screen shown, or null when a native screen is shown. */
	public Displayable getCurrent() {
		javax.microedition.lcdui.Displayable current = this.display.getCurrent();
		return current instanceof Displayable ? (Displayable) current : null;
	}

	/** Repaints the screen shown. */
	public static void update() {
		Displayable current = instance == null ? null : instance.getCurrent();
		if (current != null) {
			current.repaint();
		}
	}

	public static int getScreenWidth() {
		return new Canvas() {
			protected void paint(Graphics g) {
			}
		}.getWidth();
	}
}
