/*
 * Paints a solid-colour frame inside a rectangle with separate top, bottom, left and right
 * thicknesses. paint sets the stored colour once, then draws one full-length one-pixel line per
 * unit of thickness for each side, in the order top, bottom, left, right, so the side lines also
 * cover the corner pixels already drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BorderPainter extends Border {
    private int color;

    public BorderPainter(int color, int top, int bottom, int left, int right) {
        super(left, right, top, bottom);
        this.color = color;
    }

    /**
     * Each side counts its thickness down to 0, so a side of 0 or less draws nothing; top 3 at y 5
     * draws rows 7, 6 and 5, and bottom lines step upward from bottomY the same way.
     */
    public final void paint(int x, int y, int width, int height, Graphics graphics) {
        graphics.setColor(this.color);
        // Right-edge lines start at x + width - 1 and bottom lines at y + height - 1: x 0, width 10
        // puts the outermost right line at 9.
        int rightX = x + width - 1;
        int bottomY = y + height - 1;
        int line = this.top - 1;
        while (true) {
            if (line >= 0) {
                graphics.drawLine(x, y + line, rightX, y + line);
                line--;
            } else {
                line = this.bottom - 1;
                while (true) {
                    if (line >= 0) {
                        graphics.drawLine(x, bottomY - line, rightX, bottomY - line);
                        line--;
                    } else {
                        line = this.left - 1;
                        while (true) {
                            if (line >= 0) {
                                graphics.drawLine(x + line, y, x + line, bottomY);
                                line--;
                            } else {
                                line = this.right - 1;
                                while (true) {
                                    if (line >= 0) {
                                        graphics.drawLine(rightX - line, y, rightX - line, bottomY);
                                        line--;
                                    } else {
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves color at 0.
     */
    public BorderPainter() {
    }
}
