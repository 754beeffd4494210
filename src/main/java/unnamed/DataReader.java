package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the fields DataWriter writes from one record's body.
 */
public final class DataReader {
	private final InputStream input;

	public DataReader(InputStream input) {
		this.input = input;
	}

	/**
	 * The next field's tag, or 0 at the end of the body.
	 */
	public int readTag() throws IOException {
		int first = input.read();
		return first < 0 ? 0 : readVarint(first);
	}

	public int readInt() throws IOException {
		return readVarint(readByte());
	}

	public boolean readBoolean() throws IOException {
		return readInt() != 0;
	}

	public String readString() throws IOException {
		return new String(readBytes(readInt()), "UTF-8");
	}

	/**
	 * Skips the value of a field whose tag was just read, by the tag's wire type.
	 */
	public void skipField(int tag) throws IOException {
		switch (BitPacker.getLowBits(tag)) {
			case 0:
				readInt();
				break;
			case 1:
				readBytes(8);
				break;
			case 2:
				readBytes(readInt());
				break;
			case 5:
				readBytes(4);
				break;
			default:
				throw new IOException("unknown wire type in tag " + tag);
		}
	}

	private int readVarint(int first) throws IOException {
		int value = 0;
		int shift = 0;
		int next = first;
		while ((next & 0x80) != 0) {
			value |= (next & 0x7F) << shift;
			shift += 7;
			next = readByte();
		}
		return value | next << shift;
	}

	private int readByte() throws IOException {
		int next = input.read();
		if (next < 0) {
			throw new EOFException();
		}
		return next;
	}

	private byte[] readBytes(int length) throws IOException {
		byte[] bytes = new byte[length];
		int done = 0;
		while (done < length) {
			int n = input.read(bytes, done, length - done);
			if (n < 0) {
				throw new EOFException();
			}
			done += n;
		}
		return bytes;
	}
}
