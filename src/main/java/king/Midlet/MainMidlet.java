/*
 * Runs the application lifecycle. startApp clears stored shots, builds the display manager and the
 * shot store, and shows the upload screen while the session is set up; after a two-second pause it
 * shows the start screen. destroyApp clears the stored shots again, stops the connection's send
 * and receive loops by clearing their running flags, and closes the socket. commandAction passes a
 * command to the session only when it comes from the session's own screen.
 */
package king.Midlet;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

import unnamed.ClientConnection;
import unnamed.CommandListener;
import unnamed.Command;
import unnamed.Displayable;
import unnamed.DisplayManager;
import unnamed.ItemConstants;
import unnamed.PopupMessage;
import unnamed.StartScreen;
import unnamed.Session;
import unnamed.ShotStore;
import unnamed.UploadScreen;

public class MainMidlet extends MIDlet implements CommandListener {
	
	DisplayManager _display;

	protected void startApp() {
		try {
			ShotStore.clearRecords();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		
		try {
			// The catch below shows its popup on _display, so this assignment comes first.
			_display = DisplayManager.getInstance(this);
			
			System.out.println("START APP - BEGIN");
			// Other screens reach the midlet through this shared instance.
			ShotStore.instance = new ShotStore(this);
			
			UploadScreen upScreen = UploadScreen.getInstance();
			_display.setCurrent(upScreen.screen);
			
			System.out.println("START APP - INIT SOCKET");
			Session.init(_display, this);
			
			System.out.println("START APP - INIT SERVICES");
			// The upload screen stays visible for these two seconds before the start screen
			// replaces it.
			Thread.sleep(2000);
			
			StartScreen startScreen = StartScreen.getInstance(true);
			_display.setCurrent(startScreen);
		} catch (Exception e) {
			e.printStackTrace();
			showException("L\u1ed7i", e.getMessage());
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean arg0) {
		try {
			ShotStore.clearRecords();
			
			ClientConnection conn = Session.getInstance().getConnection();
			if (conn.sendThread != null) {
				// Clearing running lets each loop end after its current pass; the threads are not
				// joined here.
				conn.sendThread.running = false;
			}
			if (conn.receiveThread != null) {
				conn.receiveThread.running = false;
			}
			if (conn.socket != null) {
				conn.socket.close();
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void showException(String title, String error) {
		PopupMessage errormsg = new PopupMessage(title, error, null,
				ItemConstants.alertStyle);
		errormsg.setTimeout(-2);
		_display.setCurrent(errormsg);
	}

	public void commandAction(Command c, Displayable d) {
		if (d == Session.getInstance().screen) {
			try {
				Session.getInstance().handleCommand(c, this);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
