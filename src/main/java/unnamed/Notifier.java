package unnamed;

/**
 * Shows a short text in a popup over the current screen.
 */
public final class Notifier {
	public static void show(String text) {
		DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(
				new PopupMessage("Thông báo", text, null, ItemConstants.popupStyle));
	}
}
