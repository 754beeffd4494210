/*
 * Holds the shared style maps that the screens and items are built with, and loads images from
 * resources with an optional cache keyed by path. Several names alias the same map, so changing
 * one through set changes all of them.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

/**
 * The styles the screens and items use, and image loading.
 */
public final class ItemConstants {
	/** A plain white screen: an ImageBackground naming no image. */
	public static final AttributeMap formStyle = new AttributeMap()
			.set(AttributeMap.BACKGROUND, new ImageBackground(0xFFFFFF, null, Item.LAYOUT_CENTER, 0, 0));
	/**
	 * These four are the same object as formStyle, not copies.
	 */
	public static final AttributeMap browserStyle = formStyle;
	public static final AttributeMap dialogStyle = formStyle;
	public static final AttributeMap popupStyle = formStyle;
	public static final AttributeMap alertStyle = formStyle;
	public static final AttributeMap textStyle = new AttributeMap()
			.set(AttributeMap.FONT, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL))
			.set(AttributeMap.PADDING, 2);
	/**
	 * Aliases of textStyle; a set on any one affects all three and textStyle.
	 */
	public static final AttributeMap textFieldStyle = textStyle;
	public static final AttributeMap listItemStyle = textStyle;
	public static final AttributeMap fileItemStyle = textStyle;
	public static final AttributeMap titleStyle = new AttributeMap()
			.set(AttributeMap.FONT, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM))
			.set(AttributeMap.COLOR, 0x003366)
			.set(AttributeMap.PADDING, 2);
	/**
	 * Centered buttons with a border, 3 px padding and a 3 px margin above.
	 */
	public static final AttributeMap BUTTON_STYLE = new AttributeMap()
			.set(AttributeMap.FONT, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL))
			.set(AttributeMap.COLOR, 0x003366)
			.set(AttributeMap.BORDER, new BorderPainter(0x003366, 1, 1, 1, 1))
			.set(AttributeMap.PADDING, 3)
			.set(AttributeMap.MARGIN, 3)
			.set(AttributeMap.LAYOUT, Item.LAYOUT_CENTER);
	public static final AttributeMap imageStyle = new AttributeMap()
			.set(AttributeMap.LAYOUT, Item.LAYOUT_CENTER)
			.set(AttributeMap.PADDING, 2);
	/** Key 18 is the bar colour. */
	public static final AttributeMap progressStyle = new AttributeMap()
			.set(AttributeMap.FONT, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL))
			.set(AttributeMap.PADDING, 2)
			.set(18, 0x3366CC);
	/** Key 18 is the fill colour, 22 the pattern colour. */
	public static final AttributeMap gaugeStyle = new AttributeMap()
			.set(AttributeMap.PADDING, 2)
			.set(18, 0x3366CC)
			.set(22, 0xFFFFFF);

	/**
	 * Maps path to Image for loadImage calls made with cache true; never cleared.
	 */
	private static final Hashtable images = new Hashtable();

	private ItemConstants() {
	}

	/**
	 * @param cache true keeps the image for later calls
	 */
	public static Image loadImage(String path, boolean cache) throws IOException {
		// A cached image is returned whatever cache says; a miss with cache false loads anew each
		// call.
		Image image = (Image) images.get(path);
		if (image == null) {
			// Image.createImage reads the resource path and throws IOException when it cannot be
			// loaded; nothing is cached then.
			image = Image.createImage(path);
			if (cache) {
				images.put(path, image);
			}
		}
		return image;
	}
}
