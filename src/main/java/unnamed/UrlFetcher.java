package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;

public class UrlFetcher implements DownloadListener {

    private PageLoaderScreen loader;

    private UrlFetcher(PageLoaderScreen butler, byte watchful) {
        this.loader = butler;
    }

    public final void onProgress(IntPair result) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        PageLoaderScreen butler = this.loader;
        // Percent of first over second: 512 of 2048 gives 25. Float math keeps the ratio from
        // truncating to 0 before scaling.
        butler.currentPage.setProgress((int) (((float) result.first / (float) result.second) * 100.0f));
    }

    public final void onFinished() {
        // Cleared before loadNextPage runs, so it starts with no current request or page.
        this.loader.currentRequest = null;
        this.loader.currentPage = null;
        new Thread(new DownloadDoneTask(this)).start();
        this.loader.loadNextPage();
    }

    UrlFetcher(PageLoaderScreen butler) {
        this(butler, (byte) 0);
    }

    public UrlFetcher() {
    }

    public static byte[] fetchBytes(String url) throws IOException {
        System.out.println("HTTP HELPER Get " + url);

        InputConnection connection = (InputConnection) Connector.open(url);
        InputStream fromServer = null;
        ByteArrayOutputStream memo = new ByteArrayOutputStream();
        try {
            fromServer = connection.openInputStream();
            byte[] buffer = new byte[1024];
            boolean more = true;
            while (more) {
                int bytesRead = fromServer.read(buffer, 0, buffer.length);
                // A zero-byte read ends the loop as well as end of stream.
                if (bytesRead <= 0) {
                    more = false;
                } else {
                    memo.write(buffer, 0, bytesRead);
                }
            }
        } finally {
            if (fromServer != null) {
                fromServer.close();
            }
            connection.close();
        }
        byte[] responseBytes = memo.toByteArray();
        memo.close();
        System.out.println("GET IMAGE DONE");
        return responseBytes;
    }

}
