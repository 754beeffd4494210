// Stands in for MMAPI's javax.microedition.media.control.VideoControl (MicroEmulator has none):
// only getSnapshot, the member the app calls.
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl extends Control {
	byte[] getSnapshot(String imageType) throws MediaException;
}
