/*
 * Fetches the owner's avatar bytes over HTTP when the user has an avatar path, decodes them into
 * an image on the owner's avatar item, and then asks the owner to refresh. A decode failure or an
 * IOException is logged and swallowed, so the refresh still follows.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class AvatarLoader implements Runnable {
    private final AvatarView owner;

    AvatarLoader(final AvatarView owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            byte[] data = null;

            // With no avatar path nothing is fetched, data stays null, the length logs as 0 and
            // the image is left unchanged.
            if (this.owner.user.avatarPath != null) {
                data = UrlFetcher.fetchBytes((new StringBuffer()).append("http://static.media.example").append(this.owner.user.avatarPath).append("avatar").toString());
            }

            System.out.println((new StringBuffer()).append("----------------length : ").append(data == null ? 0 : data.length).toString());

            // The inner catch keeps an image decode failure from reaching the outer handler, so
            // the "add image done" log still prints.
            try {
                if (data != null) {
                    this.owner.avatarItem.setImage(Image.createImage(data, 0, data.length));
                }
            } catch (Exception e) {
                System.out.println((new StringBuffer()).append("==============ERROR : ").append(e.getMessage()).toString());
                e.printStackTrace();
            }

            System.out.println("==============add image done");
        } catch (IOException e) {
            System.out.println((new StringBuffer()).append("==============ERROR : ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
        System.out.println("============UPDATE DONE ");
        System.out.println("==============REPAINT");
        // Runs after a successful fetch, a missing path or an IOException.
        this.owner.refresh();
    }
}
