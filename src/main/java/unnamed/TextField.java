/*
 * Wraps its text into lines at layout time, and painting then draws those lines one font height
 * apart. The edit path runs from handleKeyPressed, which shows a TextBox and consumes the key, to
 * commandAction, which stores the result, lays the field out again and shows the owning screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * Label and wrapped text. Fire on an editable field edits the text in a native TextBox, whose
 * OK writes it back and returns to the field's screen.
 */
public class TextField extends BaseItem implements javax.microedition.lcdui.CommandListener {
	private static final int MAX_LINES = 10;
	private static final javax.microedition.lcdui.Command OK_COMMAND = new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1);
	private String text;
	private final int maxSize;
	private final int constraints;
	private boolean editable = true;
	private String[] lines;

	public TextField(String label, String text, AttributeMap style) {
		// The default capacity is 256 characters, with no input constraint.
		this(label, text, 256, javax.microedition.lcdui.TextField.ANY, style);
	}

	public TextField(String label, String text, int maxSize, int constraints, AttributeMap style) {
		super(label, style);
		this.text = text == null ? "" : text;
		this.maxSize = maxSize;
		this.constraints = constraints;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		relayout();
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	protected int computeContentHeight(int width) {
		Font font = this.style.getFont();
		// The wrapped lines are kept for paintContent, which draws them without wrapping again, so
		// painting relies on this having run first.
		this.lines = TextUtil.wrapText(this.text, font, width, width, MAX_LINES, null, 0);
		return this.lines.length * font.getHeight();
	}

	protected void paintContent(Graphics g, int width) {
		Font font = this.style.getFont();
		g.setFont(font);
		g.setColor(this.style.getColor());
		for (int i = 0; i < this.lines.length; i++) {
			g.drawString(this.lines[i], 0, i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	protected boolean handleKeyPressed(int keyCode, int gameAction) {
		// Returning false lets the screen handle the key, e.g. UP and DOWN to move the focus.
		if (!this.editable || gameAction != Canvas.FIRE) {
			return false;
		}
		// The capacity is raised to the text length so that a text longer than maxSize still fits
		// in the box, which a TextBox would otherwise refuse.
		TextBox box = new TextBox(this.label, this.text, Math.max(this.maxSize, this.text.length()), this.constraints);
		box.addCommand(OK_COMMAND);
		box.setCommandListener(this);
		DisplayManager.instance.display.setCurrent(box);
		return true;
	}

	/** The TextBox's OK. */
	public void commandAction(javax.microedition.lcdui.Command command, javax.microedition.lcdui.Displayable box) {
		setText(((TextBox) box).getString());
		DisplayManager.instance.setCurrent(this.scroller);
	}
}
