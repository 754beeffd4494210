// Stands in for MMAPI's javax.microedition.media.Manager (MicroEmulator's has no camera):
// only createPlayer(String), which opens the camera stand-in for "capture://video".
package javax.microedition.media;

import java.io.IOException;

public final class Manager {
	private Manager() {
	}

	public static Player createPlayer(String locator) throws IOException, MediaException {
		if ("capture://video".equals(locator)) {
			return new CameraPlayer();
		}
		throw new MediaException("No player for " + locator);
	}
}
