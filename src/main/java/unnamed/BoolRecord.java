/*
 * Holds one boolean and moves it to and from a tagged field stream: writeFields emits field 1, and
 * readFields loops over tags until a zero tag ends the record.
 */
package unnamed;

import java.io.IOException;

/**
 * Represents a boolean value
 *
 */
public final class BoolRecord extends ProtoRecord {
    public boolean value;

	@Override
    public final int getTypeId() {
        return 2;
    }

	@Override
	public final void writeFields(DataWriter output) {
        try {
            output.writeBoolean(1, this.value);
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

	@Override
	public final void readFields(DataReader input) {
        try {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return;
                    }
                    // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), matching what writeFields
                    // emits.
                    case 8: {
                        this.value = input.readBoolean();
                        continue;
                    }
                    // Tag 88890 is field 11111 with wire type 2 (11111 << 3 = 88888, plus 2); it
                    // fills the inherited extraData string.
                    case 88890: {
                        this.extraData = input.readString();
                        continue;
                    }
                    default: {
                        // Unknown tags are skipped so the loop goes on to the next field.
                        input.skipField(tag);
                    }
                }
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }
}
