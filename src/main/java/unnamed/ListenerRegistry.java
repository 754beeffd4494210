package unnamed;

/**
 * Answers the shot form's dialogs: name and tag accepted update the form, send accepted queues
 * the shot on the uploads list, cancel returns to the form.
 */
final class ListenerRegistry extends ItemListener {
	private final ShotForm form;

	ListenerRegistry(ShotForm form) {
		this.form = form;
	}

	public Object handleEvent(String eventType, Object sourceItem, Object context) {
		DisplayManager manager = DisplayManager.getInstance(ShotStore.instance.midlet);
		if (eventType.equals(CommandHandler.EVENT_ON_OK)) {
			if (sourceItem == form.nameInput) {
				form.nameField.setText(form.nameInput.textField.getText());
				form.pendingData.name = form.nameField.getText();
			} else if (sourceItem == form.tagInput) {
				form.tagField.setText(form.tagInput.textField.getText());
			} else if (sourceItem == form.confirmInput) {
				form.pendingData.title = form.pendingData.name;
				form.pendingData.caption = form.tagField.getText();
				PageLoaderScreen uploads = PageLoaderScreen.getInstance();
				uploads.add(form.pendingData);
				manager.setCurrent(uploads);
				return null;
			}
		}
		manager.setCurrent(form);
		return null;
	}
}
