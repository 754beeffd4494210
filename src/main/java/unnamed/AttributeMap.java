package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * Style values by key. The keys below are the toolkit's own; items read further keys of their
 * own (GaugeItem, ScrollBar, ProgressBar).
 */
public final class AttributeMap {
	public static final int FONT = 3;
	public static final int COLOR = 4;
	/** A ScrollPainter painted behind the item or screen. */
	public static final int BACKGROUND = 5;
	/** A Border painted around the item. */
	public static final int BORDER = 6;
	public static final int PADDING = 7;
	/** Space above the item. */
	public static final int MARGIN = 8;
	/** javax.microedition.lcdui.Item layout flags. */
	public static final int LAYOUT = 9;

	private final Hashtable values = new Hashtable();

	public AttributeMap set(int key, Object value) {
		this.values.put(new Integer(key), value);
		return this;
	}

	public AttributeMap set(int key, int value) {
		return set(key, new Integer(value));
	}

	public Object getObject(int key) {
		return this.values.get(new Integer(key));
	}

	public Integer getInt(int key) {
		return (Integer) getObject(key);
	}

	public Integer getInteger(int key) {
		return getInt(key);
	}

	public Integer getIntProperty(int key) {
		return getInt(key);
	}

	public Boolean getBoolean(int key) {
		return (Boolean) getObject(key);
	}

	public Boolean getBooleanProperty(int key) {
		return getBoolean(key);
	}

	public String getString(int key) {
		return (String) getObject(key);
	}

	/** The style's font, or the default font. */
	public Font getFont() {
		Font font = (Font) getObject(FONT);
		return font == null ? Font.getDefaultFont() : font;
	}

	/** The style's text colour, black when it names none. */
	public int getColor() {
		Integer color = getInt(COLOR);
		return color == null ? 0 : color.intValue();
	}
}
