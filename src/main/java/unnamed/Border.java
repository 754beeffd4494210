package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A border around an item, with its width at each side.
 */
public abstract class Border {
	int left;
	int right;
	int top;
	int bottom;

	public Border() {
	}

	public Border(int left, int right, int top, int bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	public abstract void paint(int x, int y, int width, int height, Graphics g);
}
