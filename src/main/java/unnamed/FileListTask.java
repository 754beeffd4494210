/*
 * Runnable that refills a FileBrowser with the subfolders of one path. It opens the path as a
 * directory, clears the browser, adds a "..." entry first and then appends each listed entry that
 * has no dot in its name, passed through FileBrowser.normalizePath. The connection is closed in
 * finally whether or not the listing succeeded.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

final class FileListTask implements Runnable {
    private final FileBrowser browser;
    private final String      path;

    FileListTask(FileBrowser browser, String path) {
        this.browser = browser;
        this.path = path;
    }

    public final void run() {
        FileConnection connection = null;
        try {
            System.out.println(this.browser.currentPath);
            System.out.println(this.path);
            // The trailing slash makes the URL name a directory, which list() needs.
            connection = (FileConnection) Connector.open(this.path + "/");
            // The browser is cleared only after the open succeeds, so a failed open leaves the
            // previous listing on screen.
            this.browser.deleteAll();
            this.browser.append("...", null, ItemConstants.listItemStyle);
            final Enumeration entries = connection.list();
            while (entries.hasMoreElements()) {
                final String entry = (String) entries.nextElement();
                // Only entries without a '.' are appended, e.g. "photos/" is listed but "a.png" is
                // not.
                if (entry.indexOf('.') == -1) {
                    this.browser.append(
                            FileBrowser.normalizePath(entry),
                            null,
                            ItemConstants.listItemStyle);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
