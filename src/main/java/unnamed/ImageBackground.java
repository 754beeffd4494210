/*
 * Paints a background in two steps. The area is first filled with the stored colour unless it is
 * -1. An image is then loaded on the first paint and placed inside the area by the layout bits and
 * the insets. releaseImage drops the loaded image so that the next paint loads it again from the
 * path.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageBackground extends ScrollPainter {

	private Image image;

	private int color;

	private boolean imageLoaded;

	private String imagePath;

	private int layout;

	private boolean tiled;

	private Measure horizontalInset;

	private Measure verticalInset;
	
	public ImageBackground(int color, String imagePath, int layout, int horizontalInsetValue,
			int verticalInsetValue) {
		// only the image path is taken over; the rest uses fixed defaults
		this(16777215, imagePath, 33, new Measure(0), 
				new Measure(0));
	}
	
	private ImageBackground(int color, String imagePath, int layout, Measure horizontalInset, 
			Measure verticalInset) {
		
		this.color = color;
		this.imagePath = imagePath;
		this.layout = layout;
		this.horizontalInset = horizontalInset;
		this.verticalInset = verticalInset;
		this.tiled = (layout == 3);
		// With no path there is nothing to load, so paint skips the load step.
		this.imageLoaded = (imagePath == null);
	}

	public ImageBackground() {
		this(16777215, null, 33, 0, 0);
	}

	public final void paint(int x, int y, final int width, final int height, Graphics g) {
		
		if (!this.imageLoaded) {
			try {
				this.image = ItemConstants.loadImage(this.imagePath, false);
			} catch (IOException e) {
				Logger.logException("error", "de.enough.polish.ui.backgrounds.ImageBackground", 201, "unable to load image [" + this.imagePath + "]", e);
			}
			// This is set even when loading fails, so a missing image is tried only once until
			// releaseImage.
			this.imageLoaded = true;
		}
		
		if (this.color != -1) {
			g.setColor(this.color);
			g.fillRect(x, y, width, height);
		}
		
		x += this.horizontalInset.getValue(width);
		y += this.verticalInset.getValue(height);
		
		if (this.image != null) {
			// tiled holds only for layout 3; anchor 3 centres the image on the area's middle
			// point.
			if (this.tiled) {
				x += width / 2;
				y += height / 2;
				g.drawImage(this.image, x, y, 3);
			} else {
				// Layout bits move the anchor point: bit 1 to the horizontal centre, 8 to the
				// right edge, 2 to the vertical centre and 32 to the bottom. With the default 33
				// and a 100 by 40 area, x gains 50 and y gains 40, and 33 is also passed as the
				// drawImage anchor.
				if ((this.layout & 1) == 1) {
					x += width / 2;
				} else if ((this.layout & 8) == 8) {
					x += width;
				}
				if ((this.layout & 2) == 2) {
					y += height / 2;
				} else if ((this.layout & 32) == 32) {
					y += height;
				}
				g.drawImage(this.image, x, y, this.layout);
			}
		}
	}

	public final void releaseImage() {
		// Images with no path can never be loaded again, so they are kept.
		if (this.imagePath != null) {
			this.imageLoaded = false;
			this.image = null;
		}
	}
}
