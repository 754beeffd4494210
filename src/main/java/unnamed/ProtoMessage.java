/*
 * Record with a sequence number, a name and a tag string, written as fields 1, 2 and 3 and read
 * back by a tag loop that stops on tag 0.
 */
package unnamed;

import java.io.IOException;

public final class ProtoMessage extends ProtoRecord
{
    public String tag;
    public String name;
    private int sequence;

    public final void writeFields(DataWriter writer)
    {
        try
        {
            writer.writeInt(1, sequence);
            writer.writeString(2, name);
            writer.writeString(3, tag);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void readFields(DataReader reader)
    {
        try
        {
            while (true)
            {
                int fieldKey = reader.readTag();

                switch (fieldKey)
                {
                    case 0:
                        return ;
                    // Each tag is the field number shifted left by 3 plus the wire type: 8 is
                    // field 1 type 0, 18 is field 2 type 2, 26 is field 3 type 2.
                    case 8:
                        sequence = reader.readInt();
                        // break leaves only the switch, so the while loop goes on to read the next
                        // tag.
                        break;
                    case 18:
                        name = reader.readString();
                        break;
                    case 26:
                        tag = reader.readString();
                        break;

                    // Tag 88890 fills the inherited extraData; any other unknown tag is skipped.
                    case 88890:
                        extraData = reader.readString();
                        break;

                    default:
                        reader.skipField(fieldKey);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final int getTypeId() {
        return 20;
    }
}
