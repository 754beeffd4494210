/*
 * Converts an int to four big-endian bytes and back, losslessly.
 */
package unnamed;

/**
 * Frame lengths and types as 4 bytes, big-endian.
 */
public final class ByteCodec {
	private ByteCodec() {
	}

	public static byte[] encodeInt(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	public static int decodeInt(byte[] bytes) {
		// Each byte is masked with 0xFF so negative bytes don't sign-extend.
		return (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | bytes[3] & 0xFF;
	}
}
