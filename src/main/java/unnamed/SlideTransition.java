/*
 * Animates a horizontal slide between two screen images. applyStyle must run before advance and
 * paint: it sets the start offset for the direction and reads the step and whether the old image
 * moves too. Each advance moves the offset by one step and reports whether it moved. paint draws
 * the outgoing image at its place, shifted when enabled, and the incoming image shifted by the
 * offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SlideTransition extends Transition {

	private int offset = 0;
	private int step = -1;
	private boolean offsetEnabled;

	public SlideTransition() {
		this.enabled = true;
	}

	protected final void applyStyle(final AttributeMap style) {
		super.applyStyle(style);
		if (this.isForward) {
			this.offset = this.screenWidth;
		} else {
			this.offset = 0;
		}
		// 64: step per frame, 218: whether the first image moves too
		final Integer stepInt = style.getIntProperty(64);
		if (stepInt != null) {
			this.step = stepInt.intValue();
		} else {
			this.step = -1;
		}
		final Boolean offsetEnabledLocal = style
				.getBooleanProperty(218);
		if (offsetEnabledLocal != null) {
			this.offsetEnabled = offsetEnabledLocal.booleanValue();
		} else {
			this.offsetEnabled = false;
		}
	}

	protected final boolean advance() {
		int myStep;
		if (this.step != -1) {
			myStep = this.step;
		} else {
			// With no fixed step, each step is a third of the offset but at least 2, so forward
			// slides slow down near the end: 240 goes to 160, then to 107. Backward slides start
			// at steps of 2 and speed up.
			myStep = this.offset / 3;
			if (myStep < 2) {
				myStep = 2;
			}
		}
		if (this.isForward) {
			if (this.offset > 0) {
				this.offset -= myStep;
				return true;
			}
		} else if (this.offset < this.screenWidth) {
			this.offset += myStep;
			return true;
		}
		return false;
	}

	public final void paint(final Graphics g) {
		Image from;
		Image to;
		int xFrom;
		int yFrom;
		int xTo;
		int yTo;
		int moveX = 0;

		if (this.offsetEnabled) {
			// moveX runs from -screenWidth at offset 0 to 0 at full width, so the outgoing image
			// leaves as the incoming one enters.
			moveX = this.offset - this.screenWidth;
		}

		if (this.isForward) {
			from = this.firstImage;
			to = this.secondImage;
			xFrom = this.firstX;
			yFrom = this.firstY;
			xTo = this.secondX;
			yTo = this.secondY;
		} else {
			from = this.secondImage;
			to = this.firstImage;
			xFrom = this.secondX;
			yFrom = this.secondY;
			xTo = this.firstX;
			yTo = this.firstY;
		}

		g.drawImage(from, moveX + xFrom, yFrom,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(to, this.offset + xTo, yTo, Graphics.TOP | Graphics.LEFT);
	}

}
