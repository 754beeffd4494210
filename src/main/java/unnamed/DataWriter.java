package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes record fields, each as a tag (BitPacker.pack of field number and wire type) then the
 * value: a varint (wire type 0), a length and the bytes (2) or four little-endian bytes (5). A
 * null value is not written at all.
 */
public final class DataWriter {
	private final OutputStream output;

	public DataWriter(OutputStream output) {
		this.output = output;
	}

	public void writeInt(int field, int value) throws IOException {
		writeVarint(BitPacker.pack(field, 0));
		writeVarint(value);
	}

	public void writeBoolean(int field, boolean value) throws IOException {
		writeInt(field, value ? 1 : 0);
	}

	public void writeString(int field, String value) throws IOException {
		if (value != null) {
			writeBytes(field, value.getBytes("UTF-8"));
		}
	}

	public void writeBytes(int field, byte[] value) throws IOException {
		if (value != null) {
			writeVarint(BitPacker.pack(field, 2));
			writeVarint(value.length);
			output.write(value);
		}
	}

	public void writeFloat(int field, float value) throws IOException {
		writeVarint(BitPacker.pack(field, 5));
		int bits = Float.floatToIntBits(value);
		for (int i = 0; i < 4; i++) {
			output.write(bits >> (8 * i));
		}
	}

	/**
	 * Seven bits a byte, lowest first; the high bit marks that more follow. 300 gives AC 02.
	 */
	private void writeVarint(int value) throws IOException {
		while ((value & ~0x7F) != 0) {
			output.write((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		output.write(value);
	}
}
