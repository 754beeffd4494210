package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

import httpserver.HttpStubServer;
import uploadserver.UploadServer;

/**
 * Boots the app once per test JVM as the README's start command does, but headless: the stand-in
 * servers on free ports, the settings pointing the app at them, then MainMidlet in MicroEmulator.
 */
public final class Emulator {
	public static UploadServer uploadServer;
	public static HttpStubServer httpServer;
	/** The folder the upload stand-in stores photos in. */
	public static File photoFolder;
	/** The emulator's file system: its roots c/ and e/ are folders here. */
	public static File fileSystemRoot;
	private static MIDlet midlet;

	private Emulator() {
	}

	public static synchronized MIDlet start() throws Exception {
		if (midlet != null) {
			return midlet;
		}
		File home = Files.createTempDirectory("emulator-home").toFile();
		System.setProperty("user.home", home.getPath());
		fileSystemRoot = new File(home, ".microemulator/filesystem");
		photoFolder = new File(home, "uploads");
		uploadServer = UploadServer.start(0, photoFolder);
		httpServer = HttpStubServer.start(0);
		System.setProperty("upload.server.url", "socket://localhost:" + uploadServer.getPort());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(httpServer.getPort()));
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--impl",
				"org.microemu.cldc.file.FileSystem", "king.Midlet.MainMidlet" });
		waitFor(StartScreen.class, 15000);
		midlet = ShotStore.instance.midlet;
		return midlet;
	}

	private static DisplayAccess displayAccess() {
		return MIDletBridge.getMIDletAccess(ShotStore.instance.midlet).getDisplayAccess();
	}

	public static javax.microedition.lcdui.Displayable current() {
		return displayAccess().getCurrent();
	}

	/** Fires the current screen's command with that label, as a soft key or menu pick does. */
	public static void command(String label) {
		javax.microedition.lcdui.Displayable screen = current();
		Object[] commands = ((Displayable) screen).getCommands();
		for (int i = 0; i < commands.length; i++) {
			Command command = (Command) commands[i];
			if (command.getLabel().equals(label)) {
				displayAccess().commandAction(command, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	/**
	 * Picks the command with that label from the emulator's soft-key menu: opens it as the left soft
	 * key does (its "Menu" command), then selects the label in the menu list.
	 */
	public static void menuCommand(String label) throws InterruptedException {
		java.util.Enumeration softButtons = DeviceFactory.getDevice().getSoftButtons().elements();
		while (softButtons.hasMoreElements()) {
			javax.microedition.lcdui.Command command = ((SoftButton) softButtons.nextElement()).getCommand();
			if (command != null && command.getLabel().equals("Menu")) {
				displayAccess().commandAction(command, current());
			}
		}
		List menu = (List) waitFor(List.class, 5000);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getString(i).equals(label)) {
				menu.setSelectedIndex(i, true);
				displayAccess().commandAction(List.SELECT_COMMAND, menu);
				return;
			}
		}
		throw new AssertionError("no menu command " + label);
	}

	/** Presses and releases the key of a game action (Canvas.UP, DOWN, FIRE ...). */
	public static void key(int gameAction) {
		int keyCode = ((Canvas) current()).getKeyCode(gameAction);
		displayAccess().keyPressed(keyCode);
		displayAccess().keyReleased(keyCode);
	}

	/** Waits up to millis for the condition, failing with what was awaited. */
	public static void until(String what, long millis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.call()) {
			if (System.currentTimeMillis() >= end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** Waits until the current screen is of that class and returns it. */
	public static javax.microedition.lcdui.Displayable waitFor(Class screenClass, long millis)
			throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (ShotStore.instance != null && MIDletBridge.getMIDletAccess(ShotStore.instance.midlet) != null) {
				javax.microedition.lcdui.Displayable screen = current();
				if (screenClass.isInstance(screen)) {
					return screen;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + screenClass.getName()
				+ (ShotStore.instance == null ? "" : ", showing " + current()));
	}
}
