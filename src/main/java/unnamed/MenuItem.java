package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A line of text with an optional image below it, as wide as the screen.
 */
public class MenuItem extends BaseItem {
	String text;
	private Image image;
	/** 0 when the item is not interactive. */
	int interactionMode;
	Content contentItem;
	boolean pressed;

	public MenuItem(String text, Image image, AttributeMap style) {
		this(null, text, image, style);
	}

	public MenuItem(String label, String text, Image image, AttributeMap style) {
		super(label, style);
		this.text = text;
		this.image = image;
	}

	public void setImage(Image image) {
		this.image = image;
		relayout();
	}

	protected int computeContentHeight(int width) {
		return this.style.getFont().getHeight() + (this.image == null ? 0 : this.image.getHeight());
	}

	protected void paintContent(Graphics g, int width) {
		g.setFont(this.style.getFont());
		g.setColor(this.style.getColor());
		g.drawString(this.text, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (this.image != null) {
			g.drawImage(this.image, 0, this.style.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	/** Leaves the focus: takes the given unfocused style. */
	protected void defocus(AttributeMap style) {
		setStyle(style);
	}

	public void applyStyle(AttributeMap style, boolean fromThemes) {
		applyStyle(style);
	}

	int getInnerWidth() {
		return this.contentWidth;
	}

	/** Runs the item's command; a plain item has none. */
	boolean triggerCommand() {
		return false;
	}

	void refreshState() {
		this.pressed = false;
	}

	protected void updateLayout() {
		relayout();
	}

	public void render(int x, int y, int width, int height, Graphics g) {
		paint(x, y, x, x + width, g);
	}
}
