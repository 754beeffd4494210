package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

/**
 * A message with a title and an optional image. Its OK command, or the timeout when one is set,
 * returns to the screen shown before it.
 */
public final class PopupMessage extends BaseForm implements CommandListener {
	/** The screen shown before this one; set by DisplayManager.setCurrent. */
	Displayable previous;
	private final CaptionItem messageItem;
	private int timeout = -2;
	private final TimerTask dismissTask = new TimerTask() {
		void run() {
			if (DisplayManager.instance.getCurrent() == PopupMessage.this) {
				dismiss();
			}
		}
	};

	public PopupMessage(String title, String text, Image image, AttributeMap style) {
		super(title, style);
		if (image != null) {
			append(new ImageItem(null, image, Item.LAYOUT_CENTER, null, ItemConstants.imageStyle));
		}
		this.messageItem = new CaptionItem(null, text);
		append(this.messageItem);
		addCommand(new Command("OK", Command.OK, 1));
		setCommandListener(this);
	}

	public void setMessage(String text) {
		this.messageItem.setText(text);
	}

	/**
	 * @param millis how long the message stays; -2 (or any value not above 0) keeps it until
	 *            its command is used
	 */
	public void setTimeout(int millis) {
		this.timeout = millis;
	}

	protected void showNotify() {
		super.showNotify();
		if (this.timeout > 0) {
			this.dismissTask.schedule(this.timeout);
		}
	}

	public void commandAction(Command command, Displayable screen) {
		dismiss();
	}

	private void dismiss() {
		this.dismissTask.cancel();
		if (this.previous != null) {
			DisplayManager.instance.setCurrent(this.previous);
		}
	}
}
