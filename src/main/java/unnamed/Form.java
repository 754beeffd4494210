package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A list of FileEntry rows; the selected row is the focused one.
 */
public class Form extends BaseForm {
	/**
	 * @param listType the lcdui List type; the rows always act as an implicit list
	 */
	public Form(String title, int listType, AttributeMap style) {
		super(title, style);
	}

	public void append(String text, Image image, AttributeMap style) {
		append(new FileEntry(text, image, style));
	}

	public int getSelectedIndex() {
		return this.focusedIndex;
	}

	public FileEntry getItemAt(int index) {
		return (FileEntry) get(index);
	}
}
