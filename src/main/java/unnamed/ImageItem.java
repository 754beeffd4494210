/*
 * Draws one image at the content origin, sized exactly to the image. BaseItem's layout asks
 * computeContentWidth and computeContentHeight, so without an image the content is zero by zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image.
 */
public final class ImageItem extends BaseItem {
	private Image image;

	/**
	 * @param layout javax.microedition.lcdui.Item layout flags
	 * @param altText not shown
	 */
	public ImageItem(String label, Image image, int layout, String altText, AttributeMap style) {
		super(label, style);
		this.image = image;
		// Replaces any layout flags; the style's LAYOUT flags are ORed in at first layout.
		this.layoutFlags = layout;
	}

	public void setImage(Image image) {
		this.image = image;
		relayout();
	}

	protected int computeContentWidth(int availWidth) {
		return this.image == null ? 0 : this.image.getWidth();
	}

	protected int computeContentHeight(int width) {
		return this.image == null ? 0 : this.image.getHeight();
	}

	protected void paintContent(Graphics g, int width) {
		if (this.image != null) {
			g.drawImage(this.image, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}
}
