/*
 * Lays out one Content item, a text field until setContent replaces it, in a row between leftItem
 * and rightItem, and places secondary below that row. initContent must finish the row height
 * before placing secondary, since secondary's offsets build on it. Painting and updates go to the
 * superclass and then the content, while key and pointer events may offer the content the first
 * chance and fall back to the superclass when it does not handle them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SplitContainer extends Container {
    Content content;

    public SplitContainer(ItemScreen canvas, AttributeMap attributeMap) {
        super(canvas, attributeMap);
        this.content = new TextField(null, null, ItemConstants.textStyle);
    }


    /**
     * Adopts the content as a child, applies the given attributes if any, and relayouts so the new
     * size takes effect.
     */
    public final void setContent(Content content, AttributeMap attributeMap) {
        this.content = content;
        content.parent = this;
        if (attributeMap != null) {
            content.applyAttributes(attributeMap);
        }
        relayout();
    }

    public final void applyAttributes(AttributeMap attributeMap) {
        AttributeMap scrollerMap;
        super.applyAttributes(attributeMap);
        // Content attributes come from the map under key 2, then from the scroller's map under the
        // same key, so the scroller's values win where both set one.
        AttributeMap contentMap = (AttributeMap) attributeMap.getObject(2);
        if (contentMap != null) {
            this.content.applyAttributes(contentMap);
        }
        if (this.scroller != null && (scrollerMap = (AttributeMap) this.scroller.attributes.getObject(2)) != null) {
            this.content.applyAttributes(scrollerMap);
        }
    }

    protected final void initContent(int firstLineWidth, int availWidth, int availHeight) {
        super.initContent(firstLineWidth, availWidth, availHeight);
        Content content = this.content;
        // The row is as tall as the taller of the container's own content and the measured content
        // item.
        int rowHeight = Math.max(this.contentHeight, content.measure(availWidth, availWidth, availHeight));
        NestedMenuItem left = this.leftItem;
        NestedMenuItem right = this.rightItem;
        // When the content is shorter than the row it is aligned inside it and both side items sit
        // at the top; otherwise the content sits at the top and the side items are aligned
        // instead, so row 30 with a centred left item of height 20 gives offset 5.
        if (rowHeight > content.itemHeight) {
            if (content.isCenterY()) {
                content.offsetY = (rowHeight - content.itemHeight) / 2;
            } else if (content.isBottomAligned()) {
                content.offsetY = rowHeight - content.itemHeight;
            }
            left.offsetY = 0;
            right.offsetY = 0;
        } else {
            content.offsetY = 0;
            if (left.isCenterY()) {
                left.offsetY = (rowHeight - left.itemHeight) >> 1;
            } else if (left.isBottomAligned()) {
                left.offsetY = rowHeight - left.itemHeight;
            } else {
                left.offsetY = 0;
            }
            if (right.isCenterY()) {
                right.offsetY = (rowHeight - right.itemHeight) >> 1;
            } else if (right.isBottomAligned()) {
                right.offsetY = rowHeight - right.itemHeight;
            } else {
                right.offsetY = 0;
            }
        }
        this.contentHeight = rowHeight;
        // Horizontal placement within availWidth: width 100 with a centred 60-wide content gives
        // offset 20.
        if (content.isCenterX()) {
            content.offsetX = (availWidth - content.itemWidth) / 2;
        } else if (content.isRightAligned()) {
            content.offsetX = availWidth - content.itemWidth;
        } else {
            content.offsetX = 0;
        }
        if (secondary.isCenterY()) {
            // Secondary goes below the row within availHeight: row 40, availHeight 100, height 20,
            // centred gives 40 + 20 = 60.
            secondary.offsetY = this.contentHeight + ((availHeight - (this.contentHeight + secondary.itemHeight)) / 2);
        } else if (secondary.isBottomAligned()) {
            // Bottom alignment works out to availHeight minus the secondary height: 100 and 20
            // give 80.
            secondary.offsetY = this.contentHeight + (availHeight - (this.contentHeight + secondary.itemHeight));
        } else {
            secondary.offsetY = this.contentHeight;
        }
        if (secondary.isCenterX()) {
            secondary.offsetX = (availWidth - secondary.itemWidth) / 2;
        } else if (secondary.rightAligned) {
            secondary.offsetX = availWidth - secondary.itemWidth;
        } else {
            secondary.offsetX = 0;
        }
    }

    protected final void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics graphics) {
        super.paintContent(x, y, leftBorder, rightBorder, graphics);
        Content content = this.content;
        int contentX = x + content.offsetX;
        // The content gets its own x as left border and its right edge as right border, and is
        // painted over the container.
        content.paint(contentX, y + content.offsetY, contentX, contentX + content.itemWidth, graphics);
    }

    public final void update(long currentTime, PointerEvent pointerEvent) {
        super.update(currentTime, pointerEvent);
        this.content.update(currentTime, pointerEvent);
    }

    protected final boolean containsY(int y) {
        // Any y below itemHeight, including negative values, counts as inside.
        if (y < this.itemHeight) {
            return true;
        }
        return false;
    }

    protected final boolean handleKeyRepeated(int keyCode, int gameAction) {
        Content content = this.content;
        boolean handled = false;
        // Key repeats reach the content first only while the container is inactive and the content
        // has non-zero pointerFlags; the superclass sees the event only if the content did not
        // take it.
        if (!this.active && content.pointerFlags != 0) {
            handled = content.handleKeyRepeated(keyCode, gameAction);
        }
        if (handled || super.handleKeyRepeated(keyCode, gameAction)) {
            return true;
        }
        return false;
    }

    protected final boolean onPointerPressed(int x, int y) {
        Content content = this.content;
        boolean handled = false;
        if (!this.active && content.pointerFlags != 0) {
            // Pointer coordinates are shifted by the content's offsets so the content receives
            // them in its own frame: x 30 with offsetX 20 arrives as 10.
            handled = content.onPointerPressed(x - content.offsetX, y - content.offsetY);
        }
        if (handled || super.onPointerPressed(x, y)) {
            return true;
        }
        return false;
    }

    protected final boolean onPointerDragged(int x, int y) {
        Content content = this.content;
        boolean handled = false;
        if (!this.active && content.pointerFlags != 0) {
            handled = content.onPointerDragged(x - content.offsetX, y - content.offsetY);
        }
        if (handled || super.onPointerDragged(x, y)) {
            return true;
        }
        return false;
    }

    protected final boolean onPointerReleased(int x, int y) {
        Content content = this.content;
        boolean handled = false;
        if (!this.active && content.pointerFlags != 0) {
            handled = content.onPointerReleased(x - content.offsetX, y - content.offsetY);
        }
        if (handled || super.onPointerReleased(x, y)) {
            return true;
        }
        return false;
    }

    protected final boolean handleKeyPressed(int keyCode, int gameAction) {
        Content content = this.content;
        boolean handled = false;
        if (!this.active && content.pointerFlags != 0) {
            handled = content.handleKeyPressed(keyCode, gameAction);
        }
        if (handled || super.handleKeyPressed(keyCode, gameAction)) {
            return true;
        }
        return false;
    }

    protected final boolean handleKeyReleased(int keyCode, int gameAction) {
        Content content = this.content;
        boolean handled = false;
        if (!this.active && content.pointerFlags != 0) {
            handled = content.handleKeyReleased(keyCode, gameAction);
        }
        if (handled || super.handleKeyReleased(keyCode, gameAction)) {
            return true;
        }
        return false;
    }
}
