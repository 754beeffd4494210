/*
 * Writes queued records to the socket from its own loop. enqueue wraps a record with its listener,
 * queues it and wakes the loop. run takes each request and serializes it. It then writes a
 * four-byte length counting the type plus the body, the four-byte type, and the body in pieces of
 * up to 2048 bytes, reporting progress and completion to the listener. enqueue and takeRequest
 * lock the same object, so notify reaches the waiting loop.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class SendThread implements Runnable {

	private SyncQueue queue;
	public boolean running;
	private DataOutputStream output;
	private ClientConnection connection;
	private final ClientConnection client;

	public SendThread(ClientConnection client, ClientConnection conn) throws IOException {
		this.client = client;
		queue = new SyncQueue();
		running = true;
		output = conn.socket.openDataOutputStream();
		connection = conn;
	}

	public final synchronized void enqueue(ProtoRecord record, UploadListener listener) {
		RgbExtractor request = new RgbExtractor(this.client, record, listener);
		queue.push(request);
		notify();
	}

	public final void run() {
		while (running) {
			RgbExtractor request = null;
			try {
				if (output == null || client.socket == null) {
					connection.socket = (SocketConnection) Connector
							.open(connection.url);
					output = connection.socket.openDataOutputStream();
				}
				request = takeRequest();

				ProtoRecord record = request.record;
				// create serialized packet
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				record.write(new DataWriter(buffer));
				byte[] data = buffer.toByteArray();

				byte[] typeBytes = ByteCodec.encodeInt(record.getType());
				// The length counts the four type bytes too, matching the framing ReceiveThread
				// reads: a 100-byte body is sent with length 104.
				byte[] lenBytes = ByteCodec.encodeInt(data.length + 4);

				output.write(lenBytes);
				output.write(typeBytes, 0, typeBytes.length);

				// send the body in chunks of 2048 bytes and report progress
				int sent = 0;
				// progress holds bytes sent and the total; a 5000-byte body reports 2048, 4096 and
				// then 5000.
				IntPair progress = new IntPair(0, data.length);
				while (sent < data.length) {
					int chunk = data.length - sent > 2048 ? 2048 : data.length - sent;
					output.write(data, sent, chunk);
					sent += chunk;
					if (request.listener != null) {
						progress.first = sent;
						request.listener.onProgress(progress);
					}

				}
				output.flush();
				if (request.listener != null) {
					request.listener.onFinished();
				}
			} catch (IOException e) {
				// A failed write drops the output, so the next loop opens the connection again, and
				// the request is queued again to be sent on it.
				e.printStackTrace();
				output = null;
				if (request != null) {
					queue.push(request);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Waits in one-second steps so that a cleared running flag is noticed even without a notify;
	 * in that case it returns null instead of a request.
	 */
	private synchronized RgbExtractor takeRequest() throws InterruptedException {
		while (queue.size() == 0) {
			if (!running) {
				return null;
			}
			wait(1000);
		}
		return (RgbExtractor) queue.pop();
	}

}
