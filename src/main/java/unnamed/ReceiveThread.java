/*
 * Reads framed packets from the client socket in a loop until running is cleared. Each frame is a
 * four-byte length, then a four-byte type, then the body; the length counts the type plus the
 * body. The type picks a record from the packet factory, the body is deserialized into it, and the
 * consumer registered for the record's type receives it. An IOException drops the input stream, so
 * the next pass reopens the socket from connection.url.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class ReceiveThread implements Runnable {

	private DataInputStream input;
	private ClientConnection connection;
	public boolean running;
	private final ClientConnection client;

	public ReceiveThread(ClientConnection client, ClientConnection conn) throws IOException {
		this.client = client;
		running = true;
		connection = conn;
		input = client.socket.openDataInputStream();
	}

	public final void run() {
		while (running) {
			try {
				// checking for reconnection
				if (input == null || client.socket == null) {
					connection.socket = (SocketConnection) Connector
							.open(connection.url);
					input = connection.socket.openDataInputStream();
				}

				// receive main packet
				byte[] lenBytes = new byte[4];
				input.readFully(lenBytes, 0, 4);
				int len = ByteCodec.decodeInt(lenBytes);
				// The length includes the four type bytes, so a value below 4 cannot be a frame; a
				// length of 10 means a 6-byte body.
				if (len < 4) {
					throw new IOException("invalid packet length: " + len);
				}

				// reading packet type
				input.readFully(lenBytes, 0, 4);
				int packetType = ByteCodec.decodeInt(lenBytes);

				ProtoRecord record = client.packetFactory.newInstanceAt(packetType);

				byte[] data = readBody(len - 4);

				// load received data and deserialize the record
				ByteArrayInputStream istream = new ByteArrayInputStream(data,
						0, data.length);
				DataReader stream = new DataReader(istream);

				// Errors while reading the record are dropped here, and the record still goes to
				// its consumer.
				try {
					record.read(stream);
				} catch (IOException e) {
				}

				// close the temp data input stream
				istream.close();

				// lookup on register and invoke any callback
				RecordConsumer consumer = connection.consumers
						.slotAt(record.getType());
				if (consumer != null) {
					consumer.accept(record);
				}

			} catch (IOException e) {
				// A closed stream or a broken frame drops the input, so the next loop opens the
				// connection again.
				e.printStackTrace();
				input = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private byte[] readBody(int size) throws IOException {
		// Reads in pieces of at most 2048 bytes until size bytes have arrived; 5000 bytes takes
		// reads of up to 2048, 2048 and 904, or more reads if the stream returns less. A stream
		// end before that raises EOFException, which run handles like any other IOException.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(size < 2048 ? size : 2048);
		byte[] chunk = new byte[2048];
		int remaining = size;
		while (remaining > 0) {
			int n = input.read(chunk, 0, remaining < chunk.length ? remaining : chunk.length);
			if (n < 0) {
				throw new EOFException();
			}
			buffer.write(chunk, 0, n);
			remaining -= n;
		}
		return buffer.toByteArray();
	}

}
