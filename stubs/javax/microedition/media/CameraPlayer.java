// Stands in for a phone camera behind MMAPI's "capture://video" player: its snapshot is the PNG
// file named by the system property camera.picture, or the app's /uShot.png resource.
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VideoControl;

/**
 * Player calls only move the state field, with no check for a closed player and no events for
 * listeners, unlike MMAPI, which throws IllegalStateException once a player is closed and reports
 * changes to PlayerListeners.
 */
final class CameraPlayer implements Player, VideoControl {
	private int state = UNREALIZED;

	public byte[] getSnapshot(String imageType) throws MediaException {
		if (state != STARTED) {
			throw new MediaException("Camera not started");
		}
		String picture = System.getProperty("camera.picture");
		try (InputStream in = picture == null ? CameraPlayer.class.getResourceAsStream("/uShot.png")
				: new FileInputStream(picture)) {
			if (in == null) {
				throw new MediaException("No picture /uShot.png");
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new MediaException(e.toString());
		}
	}

	public Control getControl(String controlType) {
		return "VideoControl".equals(controlType) || VideoControl.class.getName().equals(controlType) ? this : null;
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	public void realize() {
		state = Math.max(state, REALIZED);
	}

	public void prefetch() {
		state = Math.max(state, PREFETCHED);
	}

	public void start() {
		state = STARTED;
	}

	public void stop() {
		state = Math.min(state, PREFETCHED);
	}

	public void deallocate() {
		state = Math.min(state, REALIZED);
	}

	public void close() {
		state = CLOSED;
	}

	public int getState() {
		return state;
	}

	public long setMediaTime(long now) throws MediaException {
		throw new MediaException("Camera has no media time");
	}

	public long getMediaTime() {
		return TIME_UNKNOWN;
	}

	public long getDuration() {
		return TIME_UNKNOWN;
	}

	public String getContentType() {
		return "video/x-raw";
	}

	public void setLoopCount(int count) {
	}

	public void addPlayerListener(PlayerListener playerListener) {
	}

	public void removePlayerListener(PlayerListener playerListener) {
	}
}
