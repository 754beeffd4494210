package unnamed;

import java.io.IOException;

import javax.microedition.media.MediaException;

/**
 * The camera screen and the shot form a capture fills.
 */
public final class UploadScreen implements CommandListener {
	private static UploadScreen instance;

	/** The camera screen: capture and back. */
	public Display screen;
	/** The camera of the capture in progress; a new one per capture. */
	Camera imageStore;
	ShotForm shotForm;
	/** The screen to return to. */
	Display display;
	private Command captureCommand;
	private Command backCommand;

	private UploadScreen() {
		display = StartScreen.getInstance(false);
		try {
			shotForm = new ShotForm("Ảnh", display, ItemConstants.formStyle);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
		screen = new Display("Máy ảnh", ItemConstants.formStyle);
		captureCommand = new Command("Chụp", Command.SCREEN, 1);
		backCommand = new Command("Quay lại", Command.BACK, 2);
		screen.addCommand(captureCommand);
		screen.addCommand(backCommand);
		screen.setCommandListener(this);
	}

	public static synchronized UploadScreen getInstance() {
		if (instance == null) {
			instance = new UploadScreen();
		}
		return instance;
	}

	/**
	 * Opens a new camera, releasing one a failed capture left open, and shows the camera screen;
	 * a camera that cannot be opened ends in an alert over the display.
	 */
	void showCamera() {
		releaseCamera();
		try {
			imageStore = new Camera();
			DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(screen);
		} catch (IOException e) {
			showError(e.getClass().getName(), e.getMessage(), display);
		} catch (MediaException e) {
			showError(e.getClass().getName(), e.getMessage(), display);
		}
	}

	/**
	 * An alert that returns to the given display when dismissed.
	 */
	static void showError(String title, String message, Display display) {
		PopupMessage alert = new PopupMessage(title, message, null, ItemConstants.alertStyle);
		alert.setTimeout(-2);
		DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(alert);
		alert.previous = display;
	}

	private void releaseCamera() {
		if (imageStore != null) {
			imageStore.setBusy(false);
			imageStore = null;
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == captureCommand && imageStore != null) {
			new Thread(new ImageStorer(this)).start();
		} else if (c == backCommand) {
			releaseCamera();
			DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(StartScreen.getInstance(true));
		}
	}
}
