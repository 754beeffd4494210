/*
 * Record of type 1 holding two strings, written under tags 1 and 2 and read back in the same
 * order.
 */
package unnamed;

import java.io.IOException;

public final class TextPairPacket extends ProtoRecord {

    private String first;
    private String second;

    public TextPairPacket(String first, String second) {
        super();
        // Both values are stored as given, nulls included.
        this.first = first;
        this.second = second;
    }

    /**
     * Tags 1 and 2. readFields must read in the same order: first, then second.
     */
    public void writeFields(DataWriter dw) {
        try {
            dw.writeString(1, first);
            // If writing the first string throws, the second is not written.
            dw.writeString(2, second);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readFields(DataReader dr) {
        try {
            first = dr.readString();
            // Strings are read in order without checking tags; if the first read fails, neither
            // field changes and the exception is printed.
            second = dr.readString();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getTypeId() {
        return 1;
    }
}
