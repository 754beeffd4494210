/*
 * Stores one boolean as a ProtoRecord with type id 11, writing it under field number 1 and reading
 * it back through a tag loop.
 */
package unnamed;

import java.io.IOException;

public final class FlagRecord extends ProtoRecord {
    public boolean enabled;

    /**
     * Write errors are printed and swallowed, so callers get no failure signal.
     */
    public final void writeFields(DataWriter dataWriter) {
        try {
            dataWriter.writeBoolean(1, this.enabled);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reading stops at tag 0; an IOException ends it early and keeps the fields read so far.
     */
    public final void readFields(DataReader dataReader) {
        try {
            // Tag 0 ends the record; tags 8 and 88890 are read and continue directly; every other
            // tag reaches skipField.
            while (true) {
                int readTag = dataReader.readTag();
                switch (readTag) {
                    case 0:
                        return;
                    case 8:
                        this.enabled = dataReader.readBoolean();
                        continue;
                    case 88890:
                        this.extraData = dataReader.readString();
                        continue;
                    default:
                        break;
                }
                dataReader.skipField(readTag);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final int getTypeId() {
        return 11;
    }
}
