/*
 * Shows a labelled text as a field the user cannot edit.
 */
package unnamed;

/**
 * Read-only text.
 */
public final class CaptionItem extends TextField {
	public CaptionItem(String label, String text) {
		super(label, text, ItemConstants.textStyle);
		setEditable(false);
	}
}
