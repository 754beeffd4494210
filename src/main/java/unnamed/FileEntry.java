package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A row of a Form: a name with an optional icon.
 */
public final class FileEntry extends MenuItem {
	public FileEntry(String name, Image image, AttributeMap style) {
		super(name, image, style);
	}

	public String getName() {
		return this.text;
	}
}
