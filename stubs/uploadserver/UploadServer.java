// Stands in for the upload server the app's socket connection talks to (setting upload.server.url).
// Frames both ways: a 4-byte big-endian length of type plus body, a 4-byte big-endian type, the body. A body is
// fields, each a varint tag (field number << 3 | wire type) then a varint (0), a varint length and bytes (2) or
// 4 little-endian bytes (5).
//   In:  photo, type 10: 1 the picture's bytes, 2 the user's name, 3 the photo's name, 4 its tags,
//        5 and 6 latitude and longitude (floats). Stored in the folder as <name>.png, with <name>.txt holding
//        the name, tags, user and place. Frames of other types are read and ignored.
//   Out: for each photo a message, type 20: 1 a sequence number, 2 the photo's name, 3 its tags.
package uploadserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadServer {
	private static final int PHOTO = 10;
	private static final int MESSAGE = 20;

	private final ServerSocket serverSocket;
	private final File folder;
	private final List<Socket> clients = new CopyOnWriteArrayList<>();
	private final AtomicInteger sequence = new AtomicInteger();

	private UploadServer(ServerSocket serverSocket, File folder) {
		this.serverSocket = serverSocket;
		this.folder = folder;
	}

	/** Port 0 takes a free port. */
	public static UploadServer start(int port, File folder) throws IOException {
		folder.mkdirs();
		UploadServer server = new UploadServer(new ServerSocket(port, 0, InetAddress.getLoopbackAddress()), folder);
		new Thread(server::accept, "upload server").start();
		return server;
	}

	/** Arguments: port, folder. */
	public static void main(String[] args) throws IOException {
		UploadServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("upload server on port " + server.getPort() + ", storing in " + args[1]);
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void stop() throws IOException {
		serverSocket.close();
		for (Socket client : clients) {
			client.close();
		}
	}

	private void accept() {
		try {
			while (true) {
				Socket client = serverSocket.accept();
				clients.add(client);
				new Thread(() -> serve(client), "upload client").start();
			}
		} catch (IOException closedByStop) {
			// the server socket is closed: no more clients
		}
	}

	private void serve(Socket client) {
		try (Socket socket = client) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			while (true) {
				int length = in.readInt();
				int type = in.readInt();
				byte[] body = new byte[length - 4];
				in.readFully(body);
				if (type == PHOTO) {
					Map<Integer, Object> fields = decode(body);
					String name = text(fields.get(3));
					String tags = text(fields.get(4));
					int number = sequence.incrementAndGet();
					store(name.isEmpty() ? "photo-" + number : name, (byte[]) fields.get(1), "name: " + name
							+ "\ntags: " + tags + "\nuser: " + text(fields.get(2)) + "\nplace: " + fields.get(5)
							+ ", " + fields.get(6) + "\n");
					reply(out, number, name, tags);
				}
			}
		} catch (IOException ended) {
			// the app or stop() closed the connection
		} finally {
			clients.remove(client);
		}
	}

	/** Field number → byte[] (wire type 2), Integer (0) or Float (5). */
	private static Map<Integer, Object> decode(byte[] body) throws IOException {
		Map<Integer, Object> fields = new HashMap<>();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
		while (in.available() > 0) {
			int tag = readVarint(in);
			switch (tag & 7) {
			case 0:
				fields.put(tag >>> 3, readVarint(in));
				break;
			case 2:
				byte[] value = new byte[readVarint(in)];
				in.readFully(value);
				fields.put(tag >>> 3, value);
				break;
			case 5:
				fields.put(tag >>> 3, Float.intBitsToFloat(Integer.reverseBytes(in.readInt())));
				break;
			default:
				throw new IOException("unknown wire type in tag " + tag);
			}
		}
		return fields;
	}

	private static String text(Object value) {
		return value == null ? "" : new String((byte[]) value, StandardCharsets.UTF_8);
	}

	private void store(String name, byte[] picture, String description) throws IOException {
		String fileName = name.replaceAll("[\\\\/:*?\"<>|]", "_");
		Files.write(new File(folder, fileName + ".png").toPath(), picture == null ? new byte[0] : picture);
		Files.write(new File(folder, fileName + ".txt").toPath(), description.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(DataOutputStream out, int number, String name, String tags) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		writeVarint(body, 1 << 3);
		writeVarint(body, number);
		writeText(body, 2, name);
		writeText(body, 3, tags);
		out.writeInt(body.size() + 4);
		out.writeInt(MESSAGE);
		body.writeTo(out);
		out.flush();
	}

	private static void writeText(ByteArrayOutputStream body, int field, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		writeVarint(body, field << 3 | 2);
		writeVarint(body, bytes.length);
		body.write(bytes, 0, bytes.length);
	}

	private static void writeVarint(ByteArrayOutputStream out, int value) {
		for (; (value & ~0x7F) != 0; value >>>= 7) {
			out.write(value & 0x7F | 0x80);
		}
		out.write(value);
	}

	private static int readVarint(DataInputStream in) throws IOException {
		int value = 0;
		for (int shift = 0;; shift += 7) {
			int next = in.readUnsignedByte();
			value |= (next & 0x7F) << shift;
			if (next < 0x80) {
				return value;
			}
		}
	}
}
