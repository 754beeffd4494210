package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item holding other items: a row of leftItem and rightItem, with secondary below.
 */
public class Container extends Content {
	NestedMenuItem leftItem;
	NestedMenuItem rightItem;
	GameScreen secondary;
	/** True while the container itself takes the input. */
	boolean active;

	public Container(ItemScreen screen, AttributeMap style) {
		super(null, 0, 0, style);
		this.scroller = screen;
	}

	protected void initContent(int firstLineWidth, int availWidth, int availHeight) {
		this.contentWidth = availWidth;
		this.contentHeight = 0;
	}

	protected void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g) {
	}
}
