/*
 * Drives a PageLoaderScreen's upload queue: progress reports set the current bar's percentage, and
 * completion clears the current request and bar, starts an UploadDoneTask thread and asks the
 * screen to send the next one. fetchBytes separately reads a whole connection into a byte array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;

public class UrlFetcher implements UploadListener {

    private PageLoaderScreen uploads;

    private UrlFetcher(PageLoaderScreen uploads, byte unused) {
        this.uploads = uploads;
    }

    public final void onProgress(IntPair progress) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Percent is first over second times 100, so 512 of 2048 gives 25; a zero second makes the
        // float quotient infinite or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        this.uploads.currentBar.setProgress((int) (((float) progress.first / (float) progress.second) * 100.0f));
    }

    public final void onFinished() {
        // Cleared before sendNext runs, so it starts with no current request or bar.
        this.uploads.currentRequest = null;
        this.uploads.currentBar = null;
        new Thread(new UploadDoneTask(this)).start();
        this.uploads.sendNext();
    }

    UrlFetcher(PageLoaderScreen uploads) {
        this(uploads, (byte) 0);
    }

    public UrlFetcher() {
    }

    public static byte[] fetchBytes(String url) throws IOException {
        System.out.println("HTTP HELPER Get " + url);

        InputConnection connection = (InputConnection) Connector.open(url);
        InputStream fromServer = null;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        try {
            fromServer = connection.openInputStream();
            byte[] buffer = new byte[1024];
            boolean more = true;
            // Reading stops at the first read returning 0 or less, and the finally block closes
            // the stream and connection even when reading fails.
            while (more) {
                int bytesRead = fromServer.read(buffer, 0, buffer.length);
                if (bytesRead <= 0) {
                    more = false;
                } else {
                    received.write(buffer, 0, bytesRead);
                }
            }
        } finally {
            if (fromServer != null) {
                fromServer.close();
            }
            connection.close();
        }
        byte[] responseBytes = received.toByteArray();
        received.close();
        System.out.println("GET IMAGE DONE");
        return responseBytes;
    }

}
