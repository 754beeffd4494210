package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Container that adds one Content item, laid out in a row with leftItem and rightItem, with
 * secondary placed below that row.
 */
public final class SplitContainer extends Container {
    Content content;

    public SplitContainer(ItemScreen canvas, AttributeMap attributeMap) {
        super(canvas, attributeMap);
        // Placeholder TextField until setContent replaces it.
        this.content = new TextField(null, null, ItemConstants.textStyle);
    }


    /**
     * Adopts content as a child, applies attributeMap when non-null, then relays out.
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
        AttributeMap map;
        super.applyAttributes(attributeMap);
        AttributeMap map2 = (AttributeMap) attributeMap.getObject(2);
        if (map2 != null) {
            this.content.applyAttributes(map2);
        }
        // The scroller's nested map is applied after the container's own, so its values win where
        // both set one.
        if (this.scroller != null && (map = (AttributeMap) this.scroller.attributes.getObject(2)) != null) {
            this.content.applyAttributes(map);
        }
    }

    protected final void initContent(int i, int i2, int i3) {
        super.initContent(i, i2, i3);
        Content content = this.content;
        // Row height is the larger of the container's content height and the measured content.
        int max = Math.max(this.contentHeight, content.measure(i2, i2, i3));
        NestedMenuItem left2 = this.leftItem;
        NestedMenuItem right = this.rightItem;
        // Shorter content is aligned inside the row and the side items sit at 0; otherwise content
        // sits at 0 and the side items are aligned. Row 40, item 20, centred gives 10.
        if (max > content.itemHeight) {
            if (content.isCenterY()) {
                content.offsetY = (max - content.itemHeight) / 2;
            } else if (content.isBottomAligned()) {
                content.offsetY = max - content.itemHeight;
            }
            left2.offsetY = 0;
            right.offsetY = 0;
        } else {
            content.offsetY = 0;
            if (left2.isCenterY()) {
                left2.offsetY = (max - left2.itemHeight) >> 1;
            } else if (left2.isBottomAligned()) {
                left2.offsetY = max - left2.itemHeight;
            } else {
                left2.offsetY = 0;
            }
            if (right.isCenterY()) {
                right.offsetY = (max - right.itemHeight) >> 1;
            } else if (right.isBottomAligned()) {
                right.offsetY = max - right.itemHeight;
            } else {
                right.offsetY = 0;
            }
        }
        this.contentHeight = max;
        if (content.isCenterX()) {
            content.offsetX = (i2 - content.itemWidth) / 2;
        } else if (content.isRightAligned()) {
            content.offsetX = i2 - content.itemWidth;
        } else {
            content.offsetX = 0;
        }
        GameScreen left3 = this.secondary;
        if (left3.isCenterY()) {
            // Secondary goes below the row within i3: row 40, i3 100, height 20, centred gives 40
            // + 20 = 60.
            left3.offsetY = this.contentHeight + ((i3 - (this.contentHeight + left3.itemHeight)) / 2);
        } else if (left3.isBottomAligned()) {
            left3.offsetY = this.contentHeight + (i3 - (this.contentHeight + left3.itemHeight));
        } else {
            left3.offsetY = this.contentHeight;
        }
        if (left3.isCenterX()) {
            left3.offsetX = (i2 - left3.itemWidth) / 2;
        } else if (left3.rightAligned) {
            left3.offsetX = i2 - left3.itemWidth;
        } else {
            left3.offsetX = 0;
        }
    }

    protected final void paintContent(int i, int i2, int i3, int i4, Graphics graphics) {
        super.paintContent(i, i2, i3, i4, graphics);
        Content content = this.content;
        int i5 = i + content.offsetX;
        // Horizontal bounds passed are the content's own left and right edges.
        content.paint(i5, i2 + content.offsetY, i5, i5 + content.itemWidth, graphics);
    }

    public final void update(long j, PointerEvent pointerEvent) {
        super.update(j, pointerEvent);
        this.content.update(j, pointerEvent);
    }

    protected final boolean containsY(int i) {
        // Any y below itemHeight counts, negative values included.
        if (i < this.itemHeight) {
            return true;
        }
        return false;
    }

    protected final boolean handleKeyRepeated(int i, int i2) {
        Content content = this.content;
        boolean z = false;
        // Content gets the event first, only while the container is inactive and content has
        // pointer flags; otherwise, or if unconsumed, the superclass handles it.
        if (!this.active && content.pointerFlags != 0) {
            z = content.handleKeyRepeated(i, i2);
        }
        if (z || super.handleKeyRepeated(i, i2)) {
            return true;
        }
        return false;
    }

    protected final boolean onPointerPressed(int i, int i2) {
        Content content = this.content;
        boolean z = false;
        if (!this.active && content.pointerFlags != 0) {
            // Coordinates are shifted into the content's own space.
            z = content.onPointerPressed(i - content.offsetX, i2 - content.offsetY);
        }
        if (z || super.onPointerPressed(i, i2)) {
            return true;
        }
        return false;
    }

    protected final boolean onPointerDragged(int i, int i2) {
        Content content = this.content;
        boolean z = false;
        if (!this.active && content.pointerFlags != 0) {
            z = content.onPointerDragged(i - content.offsetX, i2 - content.offsetY);
        }
        if (z || super.onPointerDragged(i, i2)) {
            return true;
        }
        return false;
    }

    protected final boolean onPointerReleased(int i, int i2) {
        Content content = this.content;
        boolean z = false;
        if (!this.active && content.pointerFlags != 0) {
            z = content.onPointerReleased(i - content.offsetX, i2 - content.offsetY);
        }
        if (z || super.onPointerReleased(i, i2)) {
            return true;
        }
        return false;
    }

    protected final boolean handleKeyPressed(int i, int i2) {
        Content content = this.content;
        boolean z = false;
        if (!this.active && content.pointerFlags != 0) {
            z = content.handleKeyPressed(i, i2);
        }
        if (z || super.handleKeyPressed(i, i2)) {
            return true;
        }
        return false;
    }

    protected final boolean handleKeyReleased(int i, int i2) {
        Content content = this.content;
        boolean z = false;
        if (!this.active && content.pointerFlags != 0) {
            z = content.handleKeyReleased(i, i2);
        }
        if (z || super.handleKeyReleased(i, i2)) {
            return true;
        }
        return false;
    }
}
