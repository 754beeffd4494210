package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A change from one screen image to another, painted step by step.
 */
public abstract class Transition {
	boolean enabled;
	/** True from the first image to the second, false back. */
	boolean isForward = true;
	int screenWidth;
	Image firstImage;
	Image secondImage;
	int firstX;
	int firstY;
	int secondX;
	int secondY;

	protected void applyStyle(AttributeMap style) {
		this.screenWidth = DisplayManager.getScreenWidth();
	}

	/** Moves one step; false when the transition is over. */
	protected abstract boolean advance();

	public abstract void paint(Graphics g);
}
