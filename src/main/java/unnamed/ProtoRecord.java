package unnamed;

import java.io.IOException;

/**
 * A record sent or received as one frame: its type id names its class (see ClassRegistry), its
 * fields make up the body.
 */
public abstract class ProtoRecord {
	/** Field 11111 (tag 88890) of a received record, for the records that read it. */
	public String extraData;

	public abstract int getTypeId();

	public abstract void writeFields(DataWriter writer);

	public abstract void readFields(DataReader reader);

	public int getType() {
		return getTypeId();
	}

	public void write(DataWriter writer) {
		writeFields(writer);
	}

	public void read(DataReader reader) throws IOException {
		readFields(reader);
	}
}
