/*
 * Runnable that writes the browser's current shot to a PNG file in a chosen directory. It builds
 * the file name from the shot's name, creates the file, copies the stored record bytes from
 * ShotStore.readRecord into it, and then shows the browser's display again. Any exception shows an
 * error screen instead, and the stream and connection are closed in finally.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.rms.RecordStoreException;

final class ImageSaveTask implements Runnable {
    private final FileBrowser browser;
    private final String      directory;

    ImageSaveTask(FileBrowser browser, String directory) {
        this.browser = browser;
        this.directory = directory;
    }

    public final void run() {
        FileConnection connection = null;
        OutputStream out = null;
        try {
            String fileName = this.browser.shot.name;
            // Spaces become underscores, so a shot named "my shot" is saved as directory +
            // "my_shot.png".
            fileName = fileName.replace(' ', '_');
            // Mode 3 is Connector.READ_WRITE, which create() and openOutputStream() need.
            connection = (FileConnection) Connector.open(
                    this.directory + fileName + ".png", 3);
            // create() throws IOException if the file already exists, which ends up on the error
            // screen.
            connection.create();
            out = connection.openOutputStream();
            final int recordId = this.browser.shot.recordId.intValue();
            // The record's stored bytes are written unchanged as the file content.
            out.write(ShotStore.readRecord(recordId));
            out.flush();
            // Returns to the browser's display after a successful write; a failure shows an error
            // that returns there when dismissed.
            DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(this.browser.display);
        } catch (IOException e) {
            e.printStackTrace();
            UploadScreen.showError(e.getClass().getName(), e.getMessage(), this.browser.display);
        } catch (RecordStoreException e) {
            e.printStackTrace();
            UploadScreen.showError(e.getClass().getName(), e.getMessage(), this.browser.display);
        } catch (Exception e) {
            e.printStackTrace();
            UploadScreen.showError(e.getClass().getName(), e.getMessage(), this.browser.display);
        } finally {
            try {
                // The stream is closed before the connection that opened it.
                if (out != null) {
                    out.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
