package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of items laid out top to bottom under a painted title. UP and DOWN move the focus
 * (wrapping at the ends), other keys go to the focused item first. The view scrolls to keep the
 * focused item in sight, with a ScrollBar at the right when the items are taller than it.
 * Items are changed and laid out under the screen's lock; repaint is never asked for while it
 * is held, as the emulator may be painting under its own lock at the time.
 */
public class ItemScreen extends Displayable {
	private static final int FOCUS_COLOR = 0xCCE0FF;
	public AttributeMap attributes;
	/** Pixels that scrollBy moves for one step. */
	public int stepSize = 20;
	private String title;
	private final Vector items = new Vector();
	int focusedIndex = -1;
	/** Offset of the items from the top of the view, 0 or negative. */
	int scrollOffset;
	int totalHeight;
	final ScrollBar scrollBar = new ScrollBar();
	private volatile boolean laidOut;

	public ItemScreen(String title, AttributeMap style) {
		this.title = title;
		this.attributes = style == null ? ItemConstants.formStyle : style;
		this.scrollBar.scroller = this;
	}

	public void setTitle(String title) {
		this.title = title;
		refresh();
	}

	public void append(Content item) {
		item.scroller = this;
		synchronized (this) {
			this.items.addElement(item);
			if (this.focusedIndex == -1) {
				this.focusedIndex = 0;
			}
		}
		if (isShown()) {
			item.showNotify();
		}
		invalidate();
	}

	public void delete(int index) {
		Content item;
		synchronized (this) {
			item = get(index);
			this.items.removeElementAt(index);
			if (this.focusedIndex >= this.items.size()) {
				this.focusedIndex = this.items.size() - 1;
			}
		}
		item.hideNotify();
		invalidate();
	}

	public void deleteAll() {
		while (size() > 0) {
			delete(size() - 1);
		}
		this.scrollOffset = 0;
	}

	public int size() {
		return this.items.size();
	}

	public Content get(int index) {
		return (Content) this.items.elementAt(index);
	}

	public int indexOf(Content item) {
		return this.items.indexOf(item);
	}

	/** Lays the items out again and repaints. */
	public void refresh() {
		this.laidOut = false;
		layout();
		repaint();
	}

	/** Lays the items out again at the next paint. */
	void invalidate() {
		this.laidOut = false;
		repaint();
	}

	public boolean isSelectKey(int keyCode, int gameAction) {
		return gameAction == FIRE;
	}

	/** Hands the command to the screen's command listener. */
	public void executeCommand(Command command) {
		if (this.commandListener != null) {
			this.commandListener.commandAction(command, this);
		}
	}

	public void handleCommand(Command command) {
		executeCommand(command);
	}

	public void scrollBy(int delta) {
		scrollTo(this.scrollOffset + delta, false);
	}

	/**
	 * @param offset the items' offset from the top of the view, 0 or negative
	 * @param smooth not used: the view moves at once
	 */
	public void scrollTo(int offset, boolean smooth) {
		setScrollOffset(offset);
		repaint();
	}

	/** Moves the view within the items' height and updates the scroll bar. */
	private synchronized void setScrollOffset(int offset) {
		this.scrollOffset = Math.max(Math.min(offset, 0), Math.min(0, viewHeight() - this.totalHeight));
		this.scrollBar.updateRange(getWidth(), viewHeight(), this.totalHeight, this.scrollOffset, 0, 0, -1, 0);
	}

	private int titleHeight() {
		return this.title == null || this.title.length() == 0 ? 0 : ItemConstants.titleStyle.getFont().getHeight() + 4;
	}

	int viewHeight() {
		return getHeight() - titleHeight();
	}

	/**
	 * Stacks the items at the full width, and again beside the scroll bar when they do not fit.
	 */
	synchronized void layout() {
		if (this.laidOut) {
			return;
		}
		this.laidOut = true;
		int width = getWidth();
		stack(width);
		int barWidth = this.scrollBar.updateRange(width, viewHeight(), this.totalHeight, this.scrollOffset, 0, 0, -1, 0);
		if (barWidth > 0) {
			stack(width - barWidth);
		}
		setScrollOffset(this.scrollOffset);
	}

	private void stack(int width) {
		int y = 0;
		for (int i = 0; i < size(); i++) {
			Content item = get(i);
			item.init(width, width, viewHeight());
			item.offsetY = y;
			if (item.isCenterX()) {
				item.offsetX = (width - item.itemWidth) / 2;
			} else if (item.isRightAligned()) {
				item.offsetX = width - item.itemWidth;
			} else {
				item.offsetX = 0;
			}
			y += item.itemHeight;
		}
		this.totalHeight = y;
	}

	/** Focuses the item at index and scrolls it into view. */
	private void focus(int index) {
		synchronized (this) {
			this.focusedIndex = index;
			Content item = get(index);
			int offset = this.scrollOffset;
			if (item.offsetY + item.itemHeight + offset > viewHeight()) {
				offset = viewHeight() - item.offsetY - item.itemHeight;
			}
			if (item.offsetY + offset < 0) {
				offset = -item.offsetY;
			}
			setScrollOffset(offset);
		}
		repaint();
	}

	protected void keyPressed(int keyCode) {
		layout();
		int gameAction = getGameAction(keyCode);
		Content focused = this.focusedIndex >= 0 ? get(this.focusedIndex) : null;
		if (focused != null && focused.handleKeyPressed(keyCode, gameAction)) {
			repaint();
		} else if (size() > 0 && gameAction == UP) {
			focus((this.focusedIndex + size() - 1) % size());
		} else if (size() > 0 && gameAction == DOWN) {
			focus((this.focusedIndex + 1) % size());
		} else if (isSelectKey(keyCode, gameAction) && this.defaultCommand != null) {
			executeCommand(this.defaultCommand);
		}
	}

	protected void paint(Graphics g) {
		layout();
		int width = getWidth();
		int height = getHeight();
		g.setClip(0, 0, width, height);
		ScrollPainter background = (ScrollPainter) this.attributes.getObject(AttributeMap.BACKGROUND);
		if (background != null) {
			background.paint(0, 0, width, height, g);
		}
		int top = titleHeight();
		if (top > 0) {
			AttributeMap titleStyle = ItemConstants.titleStyle;
			Font font = titleStyle.getFont();
			g.setFont(font);
			g.setColor(titleStyle.getColor());
			g.drawString(this.title, width / 2, 2, Graphics.TOP | Graphics.HCENTER);
			g.drawLine(0, top - 1, width, top - 1);
		}
		g.clipRect(0, top, width, height - top);
		synchronized (this) {
			for (int i = 0; i < size(); i++) {
				Content item = get(i);
				int y = top + this.scrollOffset + item.offsetY;
				if (y < height && y + item.itemHeight > top) {
					if (i == this.focusedIndex) {
						g.setColor(FOCUS_COLOR);
						g.fillRect(item.offsetX, y + item.marginTop, item.itemWidth, item.itemHeight - item.marginTop);
					}
					item.paint(item.offsetX, y, item.offsetX, item.offsetX + item.itemWidth, g);
				}
			}
		}
		this.scrollBar.paint(width - this.scrollBar.itemWidth, top, width - this.scrollBar.itemWidth, width, g);
	}

	protected void showNotify() {
		for (int i = 0; i < size(); i++) {
			get(i).showNotify();
		}
	}

	protected void hideNotify() {
		for (int i = 0; i < size(); i++) {
			get(i).hideNotify();
		}
	}
}
