/*
 * Renders a Content item into an offscreen image and returns its pixels as ARGB ints, turning
 * untouched background into fully transparent pixels and optionally replacing the alpha of the
 * rest. The instance fields only hold the record and listener given to the constructor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RgbExtractor
{
	public ProtoRecord record;
	public UploadListener listener;

	private RgbExtractor()
	{
	}

	public RgbExtractor(ClientConnection client, ProtoRecord record, UploadListener listener)
	{
		this.record = record;
		this.listener = listener;
	}
	public static int[] extractRgbData(Content contentItem, int alpha)
	{
		if ((contentItem.itemWidth > 0) && (contentItem.itemHeight > 0))
		{
			Image img = Image.createImage(contentItem.itemWidth, contentItem.itemHeight);
			Graphics g = img.getGraphics();
			// The image is first filled with a marker color and one pixel is read back, giving
			// that color as the device stores it, so background pixels can be recognized after
			// painting.
			g.setColor(305419896);
			g.fillRect(0, 0, contentItem.itemWidth, contentItem.itemHeight);
			int[] first = new int[1];
			img.getRGB(first, 0, 1, 0, 0, 1, 1);
			int alphaColor = first[0];
			contentItem.paint(0, 0, 0, contentItem.itemWidth, g);
			int[] rgbData = new int[contentItem.itemWidth * contentItem.itemHeight];
			img.getRGB(rgbData, 0, contentItem.itemWidth, 0, 0, contentItem.itemWidth, contentItem.itemHeight);

			boolean useAlpha = alpha != 255;
			// The mask keeps RGB and ANDs the alpha byte: alpha 128 gives 0x80FFFFFF, so
			// 0xFF102030 becomes 0x80102030.
			int mask = alpha << 24 | 0xFFFFFF;

			for (int i = 0; i < rgbData.length; i++)
			{
				int currentRgbValue = rgbData[i];
				if (currentRgbValue == alphaColor)
				{
					// Pixels still matching the marker become 0, fully transparent.
					rgbData[i] = 0;
				}
				else if (useAlpha)
				{
					rgbData[i] = (currentRgbValue & mask);
				}
			}
			return rgbData;
		}
		Logger.log("error", "de.enough.polish.ui.UiAccess", 3378, "Unable to retrieve RGB data for item with a dimension of " + contentItem.itemWidth + "x", contentItem.itemHeight);

		// An item with zero or negative width or height yields an empty array after logging.
		return new int[0];
	}
}
