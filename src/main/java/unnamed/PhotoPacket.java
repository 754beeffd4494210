/*
 * Message record of type 10 carrying image bytes, a title, a caption, a tag and a
 * latitude/longitude pair. writeFields emits these as six tagged fields; readFields reads nothing
 * back.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

public final class PhotoPacket extends ProtoRecord {
    private static float[][] HANOI_COORDS = {
            {21.03687f, 105.78485f},
            {21.01772f, 105.76554f},
            {21.02797f, 105.83154f},
    };
    private byte[] imageBytes;
    private String photoTitle;
    private String photoCaption;
    private String photoTag;
    private float latitude;
    private float longitude;

    static {
        new Random();
    }

    /**
     * Leaves the strings null and both coordinates at 0.
     */
    public PhotoPacket() {
        imageBytes = null;
    }

    public PhotoPacket(byte[] bytes, String title, String caption, String tag)
    {
        imageBytes = bytes;
        photoTitle = title;
        photoCaption = caption;
        photoTag = tag;
        // Coordinates always come from row index 2 of HANOI_COORDS, whatever the other arguments
        // are.
        latitude = HANOI_COORDS[2][0];
        longitude = HANOI_COORDS[2][1];
    }

    public int getTypeId() {
        return 10;
    }

    public void readFields(DataReader r) {
    }

    /**
     * Fields are written under tags 1 to 6 in this order; an IOException is printed and the
     * remaining fields are not written.
     */
    public void writeFields(DataWriter w) {
        try {
            w.writeBytes(1, imageBytes);
            w.writeString(2, photoTitle);
            w.writeString(3, photoCaption);
            w.writeString(4, photoTag);
            w.writeFloat(5, latitude);
            w.writeFloat(6, longitude);
        }catch (IOException e) {
            e.printStackTrace();
        }
    }
}
