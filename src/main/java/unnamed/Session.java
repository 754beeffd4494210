package unnamed;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;

/**
 * The app's session: the connection to the upload server and the start screen, whose commands
 * the MIDlet passes to handleCommand.
 */
public final class Session {
	private static Session instance;

	public StartScreen screen;
	public boolean connected;
	private ClientConnection connection;
	private DisplayManager display;

	/**
	 * Makes the session and its start screen, then opens the connection; an IOException leaves
	 * the session unconnected, so that connect can try again.
	 */
	public static void init(DisplayManager display, MIDlet midlet) throws IOException {
		instance = new Session();
		instance.display = display;
		instance.screen = StartScreen.getInstance(false);
		instance.screen.setCommandListener((CommandListener) midlet);
		instance.open();
	}

	public static Session getInstance() {
		return instance;
	}

	public ClientConnection getConnection() {
		return connection;
	}

	/**
	 * Opens the connection; a failure is printed and leaves the session unconnected.
	 */
	public void connect() {
		try {
			open();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The upload server is at the URL of the system property upload.server.url.
	 */
	private void open() throws IOException {
		String url = System.getProperty("upload.server.url");
		connection = new ClientConnection(url == null ? "socket://localhost:7070" : url);
		connected = true;
	}

	public String getStatus() {
		return connected ? "Đã kết nối máy chủ" : "Chưa kết nối máy chủ";
	}

	/**
	 * The start screen's commands. Exit stops both connection threads and closes the socket as
	 * destroyApp does, since ending the MIDlet from within does not call destroyApp.
	 */
	public void handleCommand(Command c, MIDlet midlet) throws IOException {
		if (c == screen.cameraCommand) {
			UploadScreen.getInstance().showCamera();
		} else if (c == screen.uploadsCommand) {
			display.setCurrent(PageLoaderScreen.getInstance());
		} else if (c == screen.accountCommand) {
			if (HttpClient.getInstance().getUser() == null) {
				display.setCurrent(SubmitForm.getInstance());
			} else {
				display.setCurrent(AvatarView.getInstance());
			}
		} else if (c == screen.exitCommand) {
			if (connected) {
				connection.sendThread.running = false;
				connection.receiveThread.running = false;
				connection.socket.close();
			}
			midlet.notifyDestroyed();
		}
	}
}
