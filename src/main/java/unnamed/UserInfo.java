/*
 * Stores a user name as a ProtoRecord with type id 3, writing it as field 1 and reading one string
 * back directly; I/O errors are printed, not rethrown.
 */
package unnamed;

import java.io.IOException;

public final class UserInfo extends ProtoRecord {
    private String userName;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public final void writeFields(DataWriter dataWriter) {
        try {
            System.out.println("USERINFO SER");
            dataWriter.writeString(1, this.userName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void readFields(DataReader dataReader) {
        try {
            System.out.println("USERINFO DE-SER");
            this.userName = dataReader.readString();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final int getTypeId() {
        return 3;
    }
}
