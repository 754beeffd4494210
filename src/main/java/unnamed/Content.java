package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;

/**
 * Base of the items: an optional label line above the content, inside the margin, border and
 * padding that the style gives. init lays the item out through initContent, paint draws it
 * through paintContent.
 */
public abstract class Content {
	String label;
	AttributeMap style;
	/** The container holding this item, if any. */
	Content parent;
	/** The screen showing this item. */
	ItemScreen scroller;
	/** Gets pointer input before this item does. */
	Content pointerListener;
	int itemWidth;
	int itemHeight;
	int contentWidth;
	int contentHeight;
	/** Position inside the parent or the screen. */
	int offsetX;
	int offsetY;
	/** Screen x of the content, set when painted. */
	int anchorX;
	/** javax.microedition.lcdui.Item layout flags. */
	int layoutFlags;
	boolean fullWidth;
	boolean rightAligned;
	int prefWidth;
	int prefHeight;
	/** Padding left and right of the content. */
	int padding;
	int paddingTop;
	int paddingBottom;
	int marginTop;
	/** Width of the border at the left and at the right. */
	int borderWidth;
	/** Non-zero when the item takes pointer input itself. */
	int pointerFlags;
	boolean shown;
	boolean laidOut;
	int[] alphaPixels;
	int fadeAlpha;
	/** Measurements kept by a containing item; it clears them before measuring again. */
	Object layoutCache;
	Object sizeCache;
	private ScrollPainter background;
	private Border border;
	private boolean styleApplied;
	private int labelHeight;

	public Content() {
		this(new AttributeMap());
	}

	public Content(AttributeMap style) {
		this(null, 0, 0, style);
	}

	public Content(String label, int layoutFlags, int pointerFlags, AttributeMap style) {
		this.label = label;
		this.layoutFlags = layoutFlags;
		this.pointerFlags = pointerFlags;
		this.style = style;
	}

	/** Sets contentWidth and contentHeight for the widths and height given without the insets. */
	protected abstract void initContent(int firstLineWidth, int availWidth, int availHeight);

	/** Paints the content at x, y; leftBorder and rightBorder bound it horizontally. */
	protected abstract void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g);

	/**
	 * Lays the item out: applies its style on the first call, then sets itemWidth and itemHeight
	 * from the content size and the insets.
	 */
	void init(int firstLineWidth, int availWidth, int availHeight) {
		if (!this.styleApplied) {
			this.styleApplied = true;
			applyAttributes(this.style);
		}
		int horizontal = 2 * (this.padding + this.borderWidth);
		int vertical = this.marginTop + this.paddingTop + this.paddingBottom + topInset() + bottomInset();
		this.labelHeight = 0;
		int labelWidth = 0;
		if (this.label != null && this.label.length() > 0) {
			this.labelHeight = this.style.getFont().getHeight();
			labelWidth = this.style.getFont().stringWidth(this.label);
		}
		initContent(firstLineWidth - horizontal, availWidth - horizontal, availHeight - vertical - this.labelHeight);
		this.itemWidth = Math.max(this.contentWidth, labelWidth) + horizontal;
		this.itemHeight = this.contentHeight + vertical + this.labelHeight;
		this.laidOut = true;
	}

	/** Lays the item out and returns its height. */
	int measure(int firstLineWidth, int availWidth, int availHeight) {
		init(firstLineWidth, availWidth, availHeight);
		return this.itemHeight;
	}

	int getPreferredHeight(int firstLineWidth, int availWidth, int availHeight) {
		return measure(firstLineWidth, availWidth, availHeight);
	}

	int getMinHeight(int firstLineWidth, int availWidth, int availHeight) {
		return measure(firstLineWidth, availWidth, availHeight);
	}

	/** Paints background, border and label, then the content. */
	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		y += this.marginTop;
		int height = this.itemHeight - this.marginTop;
		if (this.background != null) {
			this.background.paint(x, y, this.itemWidth, height, g);
		}
		if (this.border != null) {
			this.border.paint(x, y, this.itemWidth, height, g);
		}
		int left = this.padding + this.borderWidth;
		y += this.paddingTop + topInset();
		if (this.labelHeight > 0) {
			g.setFont(this.style.getFont());
			g.setColor(this.style.getColor());
			g.drawString(this.label, x + left, y, Graphics.TOP | Graphics.LEFT);
			y += this.labelHeight;
		}
		this.anchorX = x + left;
		paintContent(x + left, y, leftBorder + left, rightBorder - left, g);
	}

	protected int topInset() {
		return this.border == null ? 0 : this.border.top;
	}

	protected int bottomInset() {
		return this.border == null ? 0 : this.border.bottom;
	}

	protected String getTypeName() {
		return "item";
	}

	/** Replaces the style; it is applied at the next layout. */
	public void setStyle(AttributeMap style) {
		this.style = style;
		this.styleApplied = false;
		relayout();
	}

	/** Applies a style: applyStyle, then applyStyleExtras. */
	public void applyAttributes(AttributeMap style) {
		applyStyle(style);
		applyStyleExtras(style, false);
	}

	/** Reads background, border, padding, margin and layout. */
	public void applyStyle(AttributeMap style) {
		this.background = (ScrollPainter) style.getObject(AttributeMap.BACKGROUND);
		this.border = (Border) style.getObject(AttributeMap.BORDER);
		this.borderWidth = this.border == null ? 0 : this.border.left;
		Integer value = style.getInt(AttributeMap.PADDING);
		if (value != null) {
			this.padding = value.intValue();
			this.paddingTop = this.padding;
			this.paddingBottom = this.padding;
		}
		value = style.getInt(AttributeMap.MARGIN);
		if (value != null) {
			this.marginTop = value.intValue();
		}
		value = style.getInt(AttributeMap.LAYOUT);
		if (value != null) {
			this.layoutFlags |= value.intValue();
		}
		this.fullWidth = (this.layoutFlags & Item.LAYOUT_EXPAND) != 0;
		this.rightAligned = isRightAligned();
	}

	/** Further style values of a subclass. */
	public void applyStyleExtras(AttributeMap style, boolean changed) {
	}

	boolean isPaintable() {
		return this.laidOut;
	}

	boolean isCenterX() {
		return (this.layoutFlags & Item.LAYOUT_CENTER) == Item.LAYOUT_CENTER;
	}

	boolean isRightAligned() {
		return (this.layoutFlags & Item.LAYOUT_CENTER) == Item.LAYOUT_RIGHT;
	}

	boolean isCenterY() {
		return (this.layoutFlags & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER;
	}

	boolean isBottomAligned() {
		return (this.layoutFlags & Item.LAYOUT_VCENTER) == Item.LAYOUT_BOTTOM;
	}

	/** The screen showing this item or the container holding it, if any. */
	ItemScreen getScreen() {
		Content item = this;
		while (item.parent != null) {
			item = item.parent;
		}
		return item.scroller;
	}

	/** Repaints the screen showing this item. */
	void requestRepaint() {
		ItemScreen screen = getScreen();
		if (screen != null) {
			screen.repaint();
		}
	}

	void repaint() {
		requestRepaint();
	}

	/** Lays the item out again at the screen's next paint. */
	void relayout() {
		this.laidOut = false;
		ItemScreen screen = getScreen();
		if (screen != null) {
			screen.invalidate();
		}
	}

	public boolean containsPoint(int x, int y) {
		return x >= 0 && x < this.itemWidth && containsY(y);
	}

	protected boolean containsY(int y) {
		return y >= 0 && y < this.itemHeight;
	}

	/** Moves the animation one step; true when the item must be repainted. */
	public boolean animate() {
		return false;
	}

	public void animate(long currentTime, PointerEvent event) {
		if (animate()) {
			requestRepaint();
		}
	}

	public void update(long currentTime, PointerEvent event) {
		animate(currentTime, event);
	}

	/** Moves a fading part one step; true when the item must be repainted. */
	public boolean updateFade() {
		return false;
	}

	protected void showNotify() {
		this.shown = true;
	}

	protected void hideNotify() {
		this.shown = false;
	}

	/** True when the item used the key. */
	protected boolean handleKeyPressed(int keyCode, int gameAction) {
		return false;
	}

	protected boolean handleKeyReleased(int keyCode, int gameAction) {
		return false;
	}

	protected boolean handleKeyRepeated(int keyCode, int gameAction) {
		return false;
	}

	protected boolean handlePointerPressed(int x, int y) {
		return false;
	}

	protected boolean handlePointerDragged(int x, int y) {
		return false;
	}

	protected boolean handlePointerReleased(int x, int y) {
		return false;
	}

	protected boolean onPointerPressed(int x, int y) {
		return false;
	}

	protected boolean onPointerDragged(int x, int y) {
		return false;
	}

	protected boolean onPointerReleased(int x, int y) {
		return false;
	}
}
