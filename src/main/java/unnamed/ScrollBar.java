package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Slider tracks the visible share of the total height; paints and takes pointer input only while
 * content overflows.
 */
public final class ScrollBar extends Content {
    private int sliderColor;
    private ScaleMapper widthMapper;
    private Image sliderImage;
    private boolean repeatSliderImage;
    private int imageRepeatCount;
    private int sliderMode = 2;
    private ScrollPainter sliderPainter;
    private boolean acceptLeftPress = true;
    private int sliderY;
    private int sliderHeight;
    private int minSliderHeight = 1;
    protected int barHeight;
    private int startAlpha = 255;
    protected boolean active;
    protected boolean fades;
    private int viewHeight;
    private int totalHeight;
    private boolean dragging;
    protected boolean pressed;

    public ScrollBar() {
    }

    public ScrollBar(AttributeMap attributeMap) {
        super(attributeMap);
    }

    /**
     * i2 is the view height, i3 the total height. Returns itemWidth when active, 0 when everything
     * fits.
     */
    public final int updateRange(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        this.totalHeight = i3;
        this.viewHeight = i2;
        if (i2 < i3 && i3 != 0) {
            int previousY = this.sliderY;
            int previousHeight = this.sliderHeight;
            this.active = true;
            this.barHeight = i2;
            int y;
            int height;
            if (this.sliderMode == 1 && i7 != -1) {
                // 8-bit fixed point; i8 must be non-zero. View 100 with 4 items gives ratio 6400,
                // so item 2 sits at y 50, height 25.
                int ratio = (i2 << 8) / i8;
                y = (ratio * i7) >>> 8;
                height = ratio >>> 8;
            } else if (this.sliderMode == 0 && i6 != 0) {
                y = ((i5 - i4) * i2) / i3;
                height = (i6 * i2) / i3;
            } else {
                // Scales the scroll offset -i4: view 100, total 400, offset -200 gives y 50 and
                // height 25.
                y = (-i4 * i2) / i3;
                height = (i2 * i2) / i3;
            }
            if (this.repeatSliderImage && this.sliderImage != null) {
                if (height > this.sliderImage.getHeight()) {
                    this.imageRepeatCount = height / this.sliderImage.getHeight();
                } else {
                    this.imageRepeatCount = 1;
                }
            }
            // A slider above the top is shortened by the overshoot and pinned at 0.
            if (y < 0) {
                height += y;
                y = 0;
            }
            this.sliderY = y;
            if (!this.laidOut || this.barHeight != this.itemHeight) {
                init(i, i, i2);
            }
            this.itemHeight = this.barHeight;
            // Any move or resize drops the cached alpha pixels and restarts the fade.
            if (previousY != y || previousHeight != height) {
                this.alphaPixels = null;
                this.fadeAlpha = this.startAlpha;
            }
            if (height < this.minSliderHeight) {
                height = this.minSliderHeight;
            } else if (height < 0) {
                height = 0;
            }
            this.sliderHeight = height;
            return this.itemWidth;
        }
        this.active = false;
        return 0;
    }

    public final void resetAlpha() {
        this.fadeAlpha = this.startAlpha;
    }

    /**
     * Each step lowers fadeAlpha by 10 (254, 244, ...) and writes it into the cached pixels;
     * reaching 0 leaves them untouched.
     */
    public final boolean updateFade() {
        boolean z = false;
        int[] iArr = this.alphaPixels;
        if (this.active && this.fades && iArr != null && this.fadeAlpha > 0) {
            this.fadeAlpha -= 10;
            if (this.fadeAlpha <= 0) {
                this.fadeAlpha = 0;
            } else {
                int alpha = this.fadeAlpha << 24;
                for (int i = 0; i < iArr.length; i++) {
                    iArr[i] = iArr[i] & 16777215 | alpha;
                }
            }
            z = true;
        }
        return z | super.updateFade();
    }

    /**
     * Width is widthMapper applied to i2, or 2 pixels; height is the bar height minus top margin,
     * padding, border and insets.
     */
    protected final void initContent(int i, int i2, int i3) {
        if (this.widthMapper != null) {
            this.contentWidth = this.widthMapper.map(i2);
        } else {
            this.contentWidth = 2;
        }
        this.contentHeight = this.barHeight - (this.marginTop + this.paddingTop + this.paddingBottom + this.borderWidth + topInset() + bottomInset());
    }

    public final void paint(int i, int i2, int i3, int i4, Graphics graphics) {
        if (this.active) {
            super.paint(i, i2, i3, i4, graphics);
        }
    }

    protected final void paintContent(int i, int i2, int i3, int i4, Graphics graphics) {
        int i5 = 0;
        int clipX = 0;
        int clipY = 0;
        int clipWidth = 0;
        int clipHeight = 0;
        // A slider past the content bottom is clipped to contentHeight; the previous clip is
        // restored after drawing.
        if (this.sliderY + this.sliderHeight > this.contentHeight) {
            i5 = 1;
            clipX = graphics.getClipX();
            clipY = graphics.getClipY();
            clipWidth = graphics.getClipWidth();
            clipHeight = graphics.getClipHeight();
            graphics.clipRect(clipX, i2, clipWidth, this.contentHeight);
        }
        // A painter wins over an image, an image over the plain colour.
        if (this.sliderPainter != null) {
            this.sliderPainter.paint(i, i2 + this.sliderY, this.contentWidth, this.sliderHeight, graphics);
        } else if (this.sliderImage != null) {
            int imageHeight = this.sliderImage.getHeight();
            int count = this.imageRepeatCount;
            // The repeats are stacked down from the slider top.
            while (--count >= 0) {
                graphics.drawImage(this.sliderImage, i, i2 + this.sliderY + count * imageHeight, 20);
            }
        } else {
            graphics.setColor(this.sliderColor);
            graphics.fillRect(i, i2 + this.sliderY, this.contentWidth, this.sliderHeight);
        }
        if (i5 != 0) {
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }

    protected final String getTypeName() {
        return "scrollbar";
    }

    public final void applyAttributes(AttributeMap map) {
        super.applyAttributes(map);
        String aString = map.getString(121);
        if (aString != null) {
            try {
                this.sliderImage = ItemConstants.loadImage(aString, false);
                this.widthMapper = new ScaleMapper(this.sliderImage.getWidth());
                this.sliderHeight = this.sliderImage.getHeight();
            } catch (Exception e) {
                Logger.log("error", "de.enough.polish.ui.ScrollBar", 378, new StringBuffer().append("Unable to load scrollbar slider image ").append(aString).toString(), e);
            }
        }
        Boolean aBoolean = map.getBoolean(122);
        if (aBoolean != null) {
            this.repeatSliderImage = aBoolean.booleanValue();
        }
        ScaleMapper aScaleMapper = (ScaleMapper) map.getObject(119);
        if (aScaleMapper != null) {
            this.widthMapper = aScaleMapper;
        }
        Integer anInt = map.getInteger(120);
        if (anInt != null) {
            this.sliderColor = anInt.intValue();
        }
        Integer anInt2 = map.getInteger(123);
        if (anInt2 != null) {
            this.sliderMode = anInt2.intValue();
        }
        ScaleMapper aScaleMapper2 = (ScaleMapper) map.getObject(31);
        if (aScaleMapper2 != null) {
            this.startAlpha = aScaleMapper2.map(255);
        }
        // Full opacity is stored as 254, so startAlpha never stays 255.
        if (this.startAlpha == 255) {
            this.startAlpha = 254;
            this.fadeAlpha = this.startAlpha;
        }
        Boolean aBoolean2 = map.getBoolean(303);
        if (aBoolean2 != null) {
            this.fades = aBoolean2.booleanValue();
        }
        ScrollPainter aScrollPainter = (ScrollPainter) map.getObject(358);
        if (aScrollPainter != null) {
            this.sliderPainter = aScrollPainter;
        }
        ScaleMapper aScaleMapper3 = (ScaleMapper) map.getObject(402);
        if (aScaleMapper3 != null) {
            this.minSliderHeight = aScaleMapper3.map(this.contentHeight);
        }
    }

    protected final boolean onPointerPressed(int i, int i2) {
        this.pressed = false;
        this.dragging = false;
        // Presses count only when content overflows and y lies within the view.
        if (this.totalHeight <= this.viewHeight || i2 < 0 || i2 > this.viewHeight) {
            return false;
        }
        // Negative x within one item width is accepted, unless left presses are off while active.
        if (i < 0 && ((!this.acceptLeftPress && this.active) || i < (-this.itemWidth))) {
            return false;
        }
        this.pressed = true;
        return true;
    }

    protected final boolean onPointerDragged(int i, int i2) {
        if (this.totalHeight <= this.viewHeight) {
            return false;
        }
        if (this.pressed) {
            // Set by the release of this press; a new press clears it.
            if (this.dragging) {
                return true;
            }
            int stepSize;
            if (i2 < this.sliderY) {
                stepSize = this.scroller.stepSize / 2;
            } else if (i2 > this.sliderY + this.sliderHeight) {
                stepSize = -(this.scroller.stepSize / 2);
            } else {
                stepSize = 0;
            }
            if (stepSize != 0) {
                this.scroller.scrollBy(stepSize);
                return true;
            }
        }
        return false;
    }

    protected final boolean onPointerReleased(int i, int i2) {
        this.dragging = false;
        if (this.totalHeight <= this.viewHeight) {
            return false;
        }
        if (this.pressed) {
            // Maps y to a content offset clamped to 0..total-view: view 100, total 400, y 50 gives
            // 200, scrolled to -200.
            int stepSize = (i2 * this.totalHeight) / this.viewHeight;
            stepSize = stepSize < 0 ? 0 : stepSize > this.totalHeight - this.viewHeight ? this.totalHeight - this.viewHeight : stepSize;
            this.scroller.scrollTo(-stepSize, false);
            this.dragging = true;
            return true;
        }
        return false;
    }
}
