/*
 * Draws a vertical scroll indicator and turns pointer input on it into scrolling. updateRange must
 * be called with the view and content heights first: it decides whether the bar is active,
 * computes the slider's position and height, and stores the heights that the pointer handlers use
 * to map taps to scroll offsets. paintContent draws the slider with a painter, a repeated image or
 * a filled colour, and updateFade lowers the alpha of the cached pixels step by step after each
 * slider move.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollBar extends Content {
    private int sliderColor;
    private ScaleMapper widthMapper;
    private Image sliderImage;
    private boolean repeatSliderImage;
    private int imageRepeatCount;
    /**
     * Mode 1 places the slider by focused item index, mode 0 by the focused item's position and
     * height, and any other value, including this default, by the scroll offset.
     */
    private int sliderMode = 2;
    private ScrollPainter sliderPainter;
    private boolean acceptLeftPress = true;
    private int sliderY;
    private int sliderHeight;
    private int minSliderHeight = 1;
    protected int barHeight;
    /**
     * Alpha a fade restarts from; applyAttributes turns 255 into 254.
     */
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
     * Returns itemWidth when active, 0 when everything fits.
     */
    public final int updateRange(int width, int viewHeight, int totalHeight, int scrollOffset, int focusedY, int focusedHeight, int focusedIndex, int itemCount) {
        this.totalHeight = totalHeight;
        this.viewHeight = viewHeight;
        // The bar is active only when content is taller than the view; the non-zero check also
        // keeps totalHeight usable as a divisor below.
        if (viewHeight < totalHeight && totalHeight != 0) {
            int previousY = this.sliderY;
            int previousHeight = this.sliderHeight;
            this.active = true;
            this.barHeight = viewHeight;
            int y;
            int height;
            if (this.sliderMode == 1 && focusedIndex != -1) {
                // 8-bit fixed point; itemCount must be non-zero. View 100 with 4 items gives ratio
                // 6400, so item 2 sits at y 50, height 25.
                int ratio = (viewHeight << 8) / itemCount;
                y = (ratio * focusedIndex) >>> 8;
                height = ratio >>> 8;
            } else if (this.sliderMode == 0 && focusedHeight != 0) {
                // View 100, total 400, a focused item at y 80 with height 40 and offset 0 gives y
                // 20 and height 10.
                y = ((focusedY - scrollOffset) * viewHeight) / totalHeight;
                height = (focusedHeight * viewHeight) / totalHeight;
            } else {
                // Scales the negated scroll offset: view 100, total 400, offset -200 gives y 50 and
                // height 25.
                y = (-scrollOffset * viewHeight) / totalHeight;
                height = (viewHeight * viewHeight) / totalHeight;
            }
            // Repeats come from integer division on the height before the trimming and minimum
            // below: slider 50 with a 20-pixel image gives 2, and a slider no taller than the
            // image gives 1.
            if (this.repeatSliderImage && this.sliderImage != null) {
                if (height > this.sliderImage.getHeight()) {
                    this.imageRepeatCount = height / this.sliderImage.getHeight();
                } else {
                    this.imageRepeatCount = 1;
                }
            }
            // A slider starting above the bar is cut at the top: y -10 with height 30 becomes y 0
            // with height 20.
            if (y < 0) {
                height += y;
                y = 0;
            }
            this.sliderY = y;
            // itemHeight is then set to the bar height so the next call can tell whether the bar
            // height changed.
            if (!this.laidOut || this.barHeight != this.itemHeight) {
                init(width, width, viewHeight);
            }
            this.itemHeight = this.barHeight;
            // A moved or resized slider drops the cached alpha pixels and restarts the fade from
            // startAlpha.
            if (previousY != y || previousHeight != height) {
                this.alphaPixels = null;
                this.fadeAlpha = this.startAlpha;
            }
            // The zero floor takes effect only when minSliderHeight is itself negative, since any
            // lower height is first raised to the minimum.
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

    public final boolean updateFade() {
        boolean changed = false;
        int[] pixels = this.alphaPixels;
        // Each call lowers fadeAlpha by 10 and rewrites the alpha byte of every cached pixel while
        // keeping its colour bits; from 254 that takes 25 rewrites down to 4, and the next call
        // sets 0 without touching the pixels.
        if (this.active && this.fades && pixels != null && this.fadeAlpha > 0) {
            this.fadeAlpha -= 10;
            if (this.fadeAlpha <= 0) {
                this.fadeAlpha = 0;
            } else {
                int alpha = this.fadeAlpha << 24;
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = pixels[i] & 16777215 | alpha;
                }
            }
            changed = true;
        }
        // The non-short-circuit | makes the superclass fade step run on every call.
        return changed | super.updateFade();
    }

    /**
     * Width is widthMapper applied to availWidth, or 2 pixels; height is the bar height minus top
     * margin, padding, border and insets.
     */
    protected final void initContent(int firstLineWidth, int availWidth, int availHeight) {
        if (this.widthMapper != null) {
            this.contentWidth = this.widthMapper.map(availWidth);
        } else {
            this.contentWidth = 2;
        }
        this.contentHeight = this.barHeight - (this.marginTop + this.paddingTop + this.paddingBottom + this.borderWidth + topInset() + bottomInset());
    }

    public final void paint(int x, int y, int leftBorder, int rightBorder, Graphics graphics) {
        // An inactive bar skips the inherited painting entirely.
        if (this.active) {
            super.paint(x, y, leftBorder, rightBorder, graphics);
        }
    }

    protected final void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics graphics) {
        boolean clipped = false;
        int clipX = 0;
        int clipY = 0;
        int clipWidth = 0;
        int clipHeight = 0;
        // When the slider runs past the content height, the clip is narrowed to the content area
        // and restored afterwards; the old clip is only saved in that case.
        if (this.sliderY + this.sliderHeight > this.contentHeight) {
            clipped = true;
            clipX = graphics.getClipX();
            clipY = graphics.getClipY();
            clipWidth = graphics.getClipWidth();
            clipHeight = graphics.getClipHeight();
            graphics.clipRect(clipX, y, clipWidth, this.contentHeight);
        }
        if (this.sliderPainter != null) {
            this.sliderPainter.paint(x, y + this.sliderY, this.contentWidth, this.sliderHeight, graphics);
        } else if (this.sliderImage != null) {
            int imageHeight = this.sliderImage.getHeight();
            int count = this.imageRepeatCount;
            // The repeats are stacked down from the slider top.
            while (--count >= 0) {
                // Anchor 20 is Graphics.TOP | Graphics.LEFT.
                graphics.drawImage(this.sliderImage, x, y + this.sliderY + count * imageHeight, 20);
            }
        } else {
            graphics.setColor(this.sliderColor);
            graphics.fillRect(x, y + this.sliderY, this.contentWidth, this.sliderHeight);
        }
        if (clipped) {
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }

    protected final String getTypeName() {
        return "scrollbar";
    }

    public final void applyAttributes(AttributeMap map) {
        super.applyAttributes(map);
        String imagePath = map.getString(121);
        if (imagePath != null) {
            try {
                // A loaded image also sets the width mapper from its width and the slider height
                // from its height; a failure is logged and leaves both unchanged.
                this.sliderImage = ItemConstants.loadImage(imagePath, false);
                this.widthMapper = new ScaleMapper(this.sliderImage.getWidth());
                this.sliderHeight = this.sliderImage.getHeight();
            } catch (Exception e) {
                Logger.log("error", "de.enough.polish.ui.ScrollBar", 378, new StringBuffer().append("Unable to load scrollbar slider image ").append(imagePath).toString(), e);
            }
        }
        Boolean repeat = map.getBoolean(122);
        if (repeat != null) {
            this.repeatSliderImage = repeat.booleanValue();
        }
        // Replaces any width mapper built from the slider image above.
        ScaleMapper widthMapper = (ScaleMapper) map.getObject(119);
        if (widthMapper != null) {
            this.widthMapper = widthMapper;
        }
        Integer sliderColor = map.getInteger(120);
        if (sliderColor != null) {
            this.sliderColor = sliderColor.intValue();
        }
        Integer sliderMode = map.getInteger(123);
        if (sliderMode != null) {
            this.sliderMode = sliderMode.intValue();
        }
        ScaleMapper alphaMapper = (ScaleMapper) map.getObject(31);
        if (alphaMapper != null) {
            this.startAlpha = alphaMapper.map(255);
        }
        // Only this case also resets fadeAlpha; a mapped start alpha takes effect at the next fade
        // restart.
        if (this.startAlpha == 255) {
            this.startAlpha = 254;
            this.fadeAlpha = this.startAlpha;
        }
        Boolean fades = map.getBoolean(303);
        if (fades != null) {
            this.fades = fades.booleanValue();
        }
        ScrollPainter sliderPainter = (ScrollPainter) map.getObject(358);
        if (sliderPainter != null) {
            this.sliderPainter = sliderPainter;
        }
        // Maps the contentHeight held at this call, not the one the next layout computes.
        ScaleMapper minHeightMapper = (ScaleMapper) map.getObject(402);
        if (minHeightMapper != null) {
            this.minSliderHeight = minHeightMapper.map(this.contentHeight);
        }
    }

    protected final boolean onPointerPressed(int x, int y) {
        this.pressed = false;
        this.dragging = false;
        // Presses are refused when there is nothing to scroll or y lies outside 0 to viewHeight.
        if (this.totalHeight <= this.viewHeight || y < 0 || y > this.viewHeight) {
            return false;
        }
        // Left of the bar, a press is still taken within itemWidth pixels unless left presses are
        // off while active: with itemWidth 6, x -3 is accepted and x -7 is refused.
        if (x < 0 && ((!this.acceptLeftPress && this.active) || x < (-this.itemWidth))) {
            return false;
        }
        this.pressed = true;
        return true;
    }

    protected final boolean onPointerDragged(int x, int y) {
        if (this.totalHeight <= this.viewHeight) {
            return false;
        }
        if (this.pressed) {
            // Set by the release of this press; a new press clears it.
            if (this.dragging) {
                return true;
            }
            // A tap above the slider scrolls by half the scroller step and one below by the
            // negated half: step 40 gives 20 or -20; a tap on the slider itself is not handled.
            int stepSize;
            if (y < this.sliderY) {
                stepSize = this.scroller.stepSize / 2;
            } else if (y > this.sliderY + this.sliderHeight) {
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

    protected final boolean onPointerReleased(int x, int y) {
        this.dragging = false;
        if (this.totalHeight <= this.viewHeight) {
            return false;
        }
        if (this.pressed) {
            // y is scaled to a content offset and clamped to the scrollable range: y 50 with view
            // 100 and total 400 gives 200, within 0 to 300, and scrolls to -200.
            int offset = (y * this.totalHeight) / this.viewHeight;
            offset = offset < 0 ? 0 : offset > this.totalHeight - this.viewHeight ? this.totalHeight - this.viewHeight : offset;
            this.scroller.scrollTo(-offset, false);
            this.dragging = true;
            return true;
        }
        return false;
    }
}
