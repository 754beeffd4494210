package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item whose content is measured by computeContentWidth/Height and painted by
 * paintContent(Graphics, width) with the origin at the content's top left corner.
 */
public abstract class BaseItem extends Content {
	/** Gap between parts stacked inside the item. */
	protected int paddingVertical = 2;

	public BaseItem(String label, AttributeMap style) {
		super(label, 0, 0, style);
	}

	public BaseItem(String label) {
		this(label, ItemConstants.textStyle);
	}

	/** Replaces the label. */
	public void setText(String text) {
		this.label = text;
		relayout();
	}

	protected int computeContentWidth(int availWidth) {
		return availWidth;
	}

	protected int computeContentHeight(int width) {
		return calculatePreferredHeight(width);
	}

	protected int calculatePreferredHeight(int width) {
		return 0;
	}

	protected abstract void paintContent(Graphics g, int width);

	protected void initContent(int firstLineWidth, int availWidth, int availHeight) {
		this.contentWidth = computeContentWidth(availWidth);
		this.contentHeight = computeContentHeight(this.contentWidth);
	}

	protected final void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		g.translate(x, y);
		paintContent(g, this.contentWidth);
		g.translate(-x, -y);
	}
}
