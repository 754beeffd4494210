package unnamed;

import java.io.IOException;

public final class FlagRecord extends ProtoRecord {
    public boolean enabled;

    public final void writeFields(DataWriter dataWriter) {
        try {
            dataWriter.writeBoolean(1, this.enabled);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void readFields(DataReader dataReader) {
        try {
            // Tag 0 ends the record; tag 8 sets enabled and continues directly; every other tag,
            // after any read, reaches skipField.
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
                        break;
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
