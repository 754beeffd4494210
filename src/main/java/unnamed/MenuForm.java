/*
 * Holds the menu's items in insertion order and a focused index that starts at -1, meaning none,
 * and goes back there on reset; focusItem stores any index unchecked.
 */
package unnamed;

import java.util.Vector;

/**
 * A list of menu items shown by an expanded NestedMenuItem.
 */
public final class MenuForm extends Container {
	private final Vector items = new Vector();
	private int focusedIndex = -1;

	public MenuForm(ItemScreen screen, AttributeMap style) {
		super(screen, style);
	}

	int size() {
		return this.items.size();
	}

	Content getItem(int index) {
		return (Content) this.items.elementAt(index);
	}

	void reset() {
		this.focusedIndex = -1;
	}

	void setup(int width, int height) {
		init(width, width, height);
	}

	void focusItem(int index) {
		this.focusedIndex = index;
	}
}
