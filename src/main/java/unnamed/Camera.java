package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

/**
 * The device camera for one capture, opened through MMAPI's capture locator.
 */
final class Camera {
	private final Player player;
	private final VideoControl videoControl;

	Camera() throws IOException, MediaException {
		this.player = Manager.createPlayer("capture://video");
		this.player.realize();
		this.videoControl = (VideoControl) this.player.getControl("VideoControl");
		this.player.start();
	}

	/**
	 * Takes a snapshot in the camera's default image format.
	 */
	byte[] getBytes() throws MediaException {
		return this.videoControl.getSnapshot(null);
	}

	/**
	 * false releases the camera; it cannot be used afterwards.
	 */
	void setBusy(boolean busy) {
		if (!busy) {
			this.player.close();
		}
	}
}
