package unnamed;

/**
 * The click listener of a ConfirmForm's buttons: accept sends EVENT_ON_OK, cancel
 * EVENT_ON_CANCEL to the form's listeners. A form without listeners returns to its listener
 * screen instead.
 */
final class CommandHandler extends ItemListener {
	static final String EVENT_ON_OK = "king.Shot.Forms.FrmPopupMessage.EVENT_ON_OK";
	static final String EVENT_ON_CANCEL = "king.Shot.Forms.FrmPopupMessage.EVENT_ON_CANCEL";
	private final ConfirmForm form;

	CommandHandler(ConfirmForm form) {
		this.form = form;
	}

	public Object handleEvent(String eventType, Object sourceItem, Object context) {
		if (this.form.listeners == null) {
			DisplayManager.instance.setCurrent(this.form.listener);
		} else {
			this.form.listeners.onEvent(sourceItem == this.form.acceptCommand ? EVENT_ON_OK : EVENT_ON_CANCEL, this.form);
		}
		return null;
	}
}
