package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BorderPainter extends Border {
    private int color;

    public BorderPainter(int i, int i2, int i3, int i4, int i5) {
        super(i4, i5, i2, i3);
        this.color = i;
    }

    /**
     * Each edge is drawn as that many 1-pixel lines inward; zero or negative thickness draws none.
     */
    public final void paint(int i, int i2, int i3, int i4, Graphics graphics) {
        graphics.setColor(this.color);
        // Right-edge lines start at x + width - 1 and bottom lines at y + height - 1: x 0, width 10
        // puts the outermost right line at 9.
        int i5 = i + i3 + -1;
        int i6 = i2 + i4 + -1;
        int i7 = this.top - 1;
        while (true) {
            int i8 = i7;
            if (i8 >= 0) {
                graphics.drawLine(i, i2 + i8, i5, i2 + i8);
                i7 = i8 - 1;
            } else {
                i7 = this.bottom - 1;
                while (true) {
                    int i9 = i7;
                    if (i9 >= 0) {
                        graphics.drawLine(i, i6 - i9, i5, i6 - i9);
                        i7 = i9 - 1;
                    } else {
                        i7 = this.left - 1;
                        while (true) {
                            int i10 = i7;
                            if (i10 >= 0) {
                                graphics.drawLine(i + i10, i2, i + i10, i6);
                                i7 = i10 - 1;
                            } else {
                                i7 = this.right - 1;
                                while (true) {
                                    int i11 = i7;
                                    if (i11 >= 0) {
                                        graphics.drawLine(i5 - i11, i2, i5 - i11, i6);
                                        i7 = i11 - 1;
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

    public BorderPainter() {
    }
}
