/*
 * Exercises ClientConnection over real loopback sockets, either to the upload server that Emulator
 * starts or to a ServerSocket a test opens itself, and checks the field encoding of DataWriter and
 * DataReader on byte arrays. Each connecting test puts a consumer into slot 20 of the connection's
 * consumers, which moves every record it gets into the received queue, and the test thread then
 * polls that queue with a timeout. close runs after each test and stops the send and receive
 * threads so that no connection outlives its test.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClientConnectionTest {
	/**
	 * Filled by the receive thread through the slot-20 consumer and drained by the test thread;
	 * poll gives null after its timeout, so a missing record fails the test rather than hanging
	 * it.
	 */
	private final BlockingQueue<ProtoRecord> received = new LinkedBlockingQueue<>();
	private ClientConnection connection;

	@BeforeClass
	public static void boot() throws Exception {
		// Only the first call in the JVM boots the servers and the app; later test classes get the
		// instance already running.
		Emulator.start();
	}

	@After
	public void close() throws IOException {
		if (connection != null) {
			// The flags go false before the socket closes, because the receiver otherwise takes a
			// closed socket for a lost connection and connects again, as the third test shows.
			connection.sendThread.running = false;
			connection.receiveThread.running = false;
			connection.socket.close();
		}
	}

	private void connect(int port) throws IOException {
		connection = new ClientConnection("socket://localhost:" + port);
		// Type 20 is the frame type the tests send ProtoMessage bodies under and the type the
		// upload server's answer arrives as; the cast gives the method reference RecordConsumer as
		// its target type.
		connection.consumers.slots.setElementAt((RecordConsumer) received::add, 20);
	}

	@Test
	public void photoArrivesWholeWithProgressAndTheAnswerReachesItsConsumer() throws Exception {
		byte[] picture = new byte[5000];
		// A fixed seed keeps the picture, and so the byte counts asserted below, the same on every
		// run.
		new Random(1).nextBytes(picture);
		List<String> progress = new CopyOnWriteArrayList<>();
		CountDownLatch finished = new CountDownLatch(1);
		connect(Emulator.uploadServer.getPort());
		connection.sendThread.enqueue(new PhotoPacket(picture, "an", "wire-shot", "Hà Nội"), new UploadListener() {
			public void onProgress(IntPair pair) {
				progress.add(pair.first + " of " + pair.second);
			}

			public void onFinished() {
				finished.countDown();
			}
		});
		// The answer is the record the server returns for the upload, echoing the photo's name and
		// tag.
		ProtoMessage answer = (ProtoMessage) received.poll(5, SECONDS);
		assertEquals("wire-shot", answer.name);
		assertEquals("Hà Nội", answer.tag);
		assertArrayEquals(picture, Files.readAllBytes(new File(Emulator.photoFolder, "wire-shot.png").toPath()));
		String description = new String(Files.readAllBytes(new File(Emulator.photoFolder, "wire-shot.txt").toPath()),
				StandardCharsets.UTF_8);
		// The description file shows that the packet's tag and user reached the server with their
		// UTF-8 letters intact.
		assertTrue(description, description.contains("tags: Hà Nội\nuser: an\n"));
		assertTrue(finished.await(5, SECONDS));
		// the body: the picture, 39 bytes of other fields, in chunks of 2048
		assertEquals(Arrays.asList("2048 of 5039", "4096 of 5039", "5039 of 5039"), progress);
	}

	@Test
	public void framesWithoutRecordClassOrConsumerAreDroppedAndTheNextArrives() throws Exception {
		// The listening socket is closed by now, but the accepted connection behind out stays
		// open.
		DataOutputStream out = serve();
		// Type 7 has no record class, and the next frame's type has a class but no consumer in the
		// slots; both bodies are the same arbitrary bytes.
		writeFrame(out, 7, new byte[] { 8, 1 });
		writeFrame(out, new BoolRecord().getTypeId(), new byte[] { 8, 1 });
		writeFrame(out, 20, message("next"));
		// Receiving "next" shows that both earlier frames were skipped by their length prefixes
		// without breaking the framing of the stream.
		assertEquals("next", ((ProtoMessage) received.poll(5, SECONDS)).name);
	}

	@Test
	public void lengthUnderFourOrAClosedConnectionMakesTheReceiverConnectAgain() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			// accept throws after 5 seconds instead of blocking forever if the client never
			// connects again.
			server.setSoTimeout(5000);
			connect(server.getLocalPort());
			DataOutputStream out = new DataOutputStream(server.accept().getOutputStream());
			// A length of 2 is too short to hold even the 4-byte type, so the receiver drops this
			// connection and the "lost" frame written after it never arrives.
			out.writeInt(2);
			writeFrame(out, 20, message("lost"));
			// The second connection is closed at once, so the receiver meets end of stream and has
			// to connect a third time.
			server.accept().close();
			writeFrame(new DataOutputStream(server.accept().getOutputStream()), 20, message("next"));
			assertEquals("next", ((ProtoMessage) received.poll(5, SECONDS)).name);
		}
	}

	@Test
	public void aFailedSendConnectsAgainAndSendsTheRecord() throws Exception {
		CountDownLatch finished = new CountDownLatch(1);
		connect(Emulator.uploadServer.getPort());
		// Closing the socket first makes the first write fail, so the photo only reaches the
		// server after the sender connects again.
		connection.socket.close();
		connection.sendThread.enqueue(new PhotoPacket(new byte[] { 1, 2, 3 }, "an", "resent-shot", ""), new UploadListener() {
			public void onProgress(IntPair pair) {
			}

			public void onFinished() {
				finished.countDown();
			}
		});
		assertTrue(finished.await(5, SECONDS));
		// The file exists only once the resent packet was stored, which onFinished alone would not
		// show.
		Emulator.until("the resent photo", 5000, () -> new File(Emulator.photoFolder, "resent-shot.png").exists());
	}

	@Test
	public void unknownTagsAreSkippedWhenReading() throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataWriter writer = new DataWriter(body);
		// Fields 9, 7 and 12 carry an int, a float and a 200-byte array under tags ProtoMessage
		// does not read; it must skip each by its kind to reach the name, the extension field
		// 11111 and the tag at 3.
		writer.writeInt(9, 300);
		writer.writeString(2, "Hồ Gươm");
		writer.writeFloat(7, 1.5f);
		writer.writeBytes(12, new byte[200]);
		writer.writeString(11111, "extra");
		writer.writeString(3, "hồ");
		ProtoMessage message = new ProtoMessage();
		message.read(new DataReader(new ByteArrayInputStream(body.toByteArray())));
		assertEquals("Hồ Gươm", message.name);
		assertEquals("extra", message.extraData);
		assertEquals("hồ", message.tag);
	}

	@Test
	public void theFieldAfterTheExtensionFieldIsReadByBoolAndFlagRecords() throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataWriter writer = new DataWriter(body);
		// The extension field comes before field 1, so a reader that neither skipped nor kept it
		// would lose the boolean after it.
		writer.writeString(11111, "extra");
		writer.writeBoolean(1, true);
		BoolRecord bool = new BoolRecord();
		bool.read(new DataReader(new ByteArrayInputStream(body.toByteArray())));
		assertTrue(bool.value);
		// FlagRecord also keeps the extension field's text as extraData, where BoolRecord only has
		// to get past it.
		FlagRecord flag = new FlagRecord();
		flag.read(new DataReader(new ByteArrayInputStream(body.toByteArray())));
		assertTrue(flag.enabled);
		assertEquals("extra", flag.extraData);
	}

	/** Connects to a server socket of the test's own and returns the stream to the app. */
	private DataOutputStream serve() throws IOException {
		// The ServerSocket closes when the method returns, which leaves the already accepted
		// socket and its stream open.
		try (ServerSocket server = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			connect(server.getLocalPort());
			return new DataOutputStream(server.accept().getOutputStream());
		}
	}

	private static void writeFrame(DataOutputStream out, int type, byte[] body) throws IOException {
		// The length counts the 4-byte type plus the body but not itself: a 2-byte body is framed
		// as 6, then the type, then the two bytes.
		out.writeInt(body.length + 4);
		out.writeInt(type);
		out.write(body);
		out.flush();
	}

	private static byte[] message(String name) throws IOException {
		// Gives the encoded body of a ProtoMessage with only its name set, the form a type-20
		// frame carries.
		ProtoMessage message = new ProtoMessage();
		message.name = name;
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		message.write(new DataWriter(body));
		return body.toByteArray();
	}
}
