package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Paints an area: a background, or a scroll bar's slider.
 */
public abstract class ScrollPainter {
	public abstract void paint(int x, int y, int width, int height, Graphics g);
}
