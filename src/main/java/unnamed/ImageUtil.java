package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ImageUtil {

	static {
		byte[][] blurMatrix3x3 = new byte[][] { { 1, 2, 1 }, { 2, 4, 2 }, { 1, 2, 1 } };

		byte[][] blurMatrix5x5 = new byte[][] { { 0, 1, 2, 1, 0 }, { 1, 3, 5, 3, 1 },
				{ 2, 5, 9, 5, 2 }, { 1, 3, 5, 3, 1 }, { 0, 1, 2, 1, 0 } };
	}

	/**
	 * Returns quantity ARGB colours running from startColor towards endColor. Quantity 0 or less
	 * gives an empty array, and 1 gives just startColor.
	 */
	public static final int[] gradientColors(final int startColor,
			final int endColor, final int quantity) {
		if (quantity <= 0) {
			return new int[0];
		}
		final int[] colors = new int[quantity];
		final int len;
		if ((len = colors.length) == 0) {
			return colors;
		} else if (len == 1) {
			colors[0] = startColor;
			return colors;
		}

		// The unsigned shift leaves only the alpha bits, so no mask is needed.
		final int startA = startColor >>> 24;
		final int startR = (startColor >>> 16) & 0xff;
		final int startG = (startColor >>> 8) & 0xff;
		final int startB = startColor & 0xff;

		final int endA = endColor >>> 24;
		final int endR = (endColor >>> 16) & 0xff;
		final int endG = (endColor >>> 8) & 0xff;
		final int endB = endColor & 0xff;

		// Channels are kept in 8.8 fixed point so small per-step changes are not lost. Example:
		// red 0 to 255 over 3 colours gives delta 32640, so the reds are 0, 127 and 255.
		final int deltaA = ((endA - startA) << 8) / (len - 1);
		final int deltaR = ((endR - startR) << 8) / (len - 1);
		final int deltaG = ((endG - startG) << 8) / (len - 1);
		final int deltaB = ((endB - startB) << 8) / (len - 1);

		int currentA = startA << 8;
		int currentR = startR << 8;
		int currentG = startG << 8;
		int currentB = startB << 8;
		colors[0] = startColor;
		for (int i = 1; i < len; ++i) {
			currentA += deltaA;
			currentR += deltaR;
			currentG += deltaG;
			currentB += deltaB;
			// Shifts move the integer part of each 8.8 value back into its channel position.
			colors[i] = (currentA << 16) & 0xff000000
					| (currentR << 8) & 0xff0000 | currentG & 0xff00
					| currentB >>> 8;
		}

		return colors;
	}

	/**
	 * Inverts the given color.
	 * 
	 * @param color
	 *            the color
	 * @return the inverted color
	 */
	public static int invertColor(int color) {
		// Each RGB channel becomes 255 minus itself and alpha is kept. Example: 0xFF102030 becomes
		// 0xFFEFDFCF.
		color = 255 - ((color & 0xff0000) >> 16) << 16 | 255
				- ((color & 0xff00) >> 8) << 8 | 255 - (color & 0xff)
				| color & 0xff000000;
		return color;
	}

	/**
	 * Draws an RGB image while taking the current clipping into
	 * consideration.
	 * 
	 * @param rgb
	 *            array of (A)RGB values
	 * @param x
	 *            the horizontal position of the area which should be drawn
	 * @param y
	 *            the vertical position of the area which should be drawn
	 * @param width
	 *            the total width of the image area in the rgb array, e.g.
	 *            corresponding to the scanlength
	 * @param height
	 *            the height of the area which should be drawn
	 * @param processAlpha
	 *            ignored; alpha values are always processed
	 * @param g
	 *            the Graphics context on which the image data should be painted
	 */
	public static void drawClippedRgb(final int[] rgb, int x, int y,
			int width, int height, boolean processAlpha, final Graphics g) {
		final int clipX = g.getClipX();
		final int clipY = g.getClipY();
		final int clipWidth = g.getClipWidth();
		final int clipHeight = g.getClipHeight();

		// An area lying wholly outside the clip draws nothing.
		if (x + width < clipX || x > clipX + clipWidth || y + height < clipY
				|| y > clipY + clipHeight) {
			return;
		}
		int rgbOffset = 0;
		if (x < clipX) {
			rgbOffset = clipX - x;
			x = clipX;
		}
		// Keeps the untrimmed width as the row stride, because width is narrowed below.
		int scanlines = width;
		width -= rgbOffset;
		if (x + width > clipX + clipWidth) {
			width = clipX + clipWidth - x;
		}
		if (width <= 0) {
			return;
		}
		if (y < clipY) {
			// Rows cut off at the top advance the offset by whole scanlines. Columns cut on the
			// left advance it by single pixels. Example: x 5 with clipX 10 gives offset 5.
			rgbOffset += (clipY - y) * scanlines;
			height -= clipY - y;
			y = clipY;
		}
		if (y + height > clipY + clipHeight) {
			height = clipY + clipHeight - y;
		}
		if (height <= 0) {
			return;
		}
		g.drawRGB(rgb, rgbOffset, scanlines, x, y, width, height, true);
	}

}
