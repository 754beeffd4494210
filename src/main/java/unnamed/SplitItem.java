/*
 * Shows a title item above a text field inside one item. Before measuring, the height methods
 * clear the layout and size caches of both children, so each call measures afresh. paintContent
 * draws the title at the top and the text below it, separated by the vertical padding.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplitItem extends BaseItem {

	public final MenuItem topItem;
	public final TextField bottomItem;
	
	public SplitItem(String title, String body, AttributeMap style) {
		
		super(null, style);
		topItem = new MenuItem(title, null, ItemConstants.titleStyle);
		bottomItem = new TextField(null, body, ItemConstants.textStyle);
	}

	protected final int calculateMinHeight(final int fullWidth) {
		
		topItem.layoutCache = null;
		topItem.sizeCache = null;
		int topHeight = topItem.getMinHeight(200, 200, fullWidth);
		
		bottomItem.layoutCache = null;
		bottomItem.sizeCache = null;
		int bottomHeight = bottomItem.getMinHeight(200, 200, fullWidth);
		
		return (bottomHeight > topHeight ? bottomHeight : topHeight);
	}

	protected final int calculatePreferredHeight(final int firstLineWidth) {
		
		topItem.layoutCache = null;
		topItem.sizeCache = null;
		int topHeightIdeal = topItem.getPreferredHeight(firstLineWidth, firstLineWidth, 200);
		
		bottomItem.layoutCache = null;
		bottomItem.sizeCache = null;
		int bottomHeightIdeal = bottomItem.getPreferredHeight(firstLineWidth, firstLineWidth, 200);
		
		// both items are stacked vertically
		return topHeightIdeal + bottomHeightIdeal + paddingVertical;
	}

	public final void setImage(final Image image) {
		topItem.setImage(image);
	}
	
	protected final void paintContent(final Graphics g, final int w) {
		
		topItem.paint(0, 0, 0, w, g);
		// The text field's top edge is read from the title's height after the title has been
		// painted.
		int x = topItem.itemHeight + paddingVertical;
		bottomItem.paint(0, x, 0, w, g);
	}

}
