package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * The socket to the upload server with its two threads: SendThread writes queued records as
 * frames, ReceiveThread builds records from the frames that arrive and hands them on.
 */
public final class ClientConnection {
	public SocketConnection socket;
	public String url;
	/** The classes of the records that can be received, at their type ids. */
	ClassRegistry packetFactory = new ClassRegistry();
	/** The consumer of each received record type, at its type id. */
	SlotList consumers = new SlotList();
	public SendThread sendThread;
	public ReceiveThread receiveThread;

	public ClientConnection(String url) throws IOException {
		this.url = url;
		socket = (SocketConnection) Connector.open(url);
		// Only records with a public no-argument constructor can be built from a frame.
		// ProtoMessage has the highest type id.
		ProtoRecord message = new ProtoMessage();
		ProtoRecord[] receivable = { new BoolRecord(), new FlagRecord(), new PhotoPacket(), message };
		packetFactory.classes.setSize(message.getTypeId() + 1);
		for (int i = 0; i < receivable.length; i++) {
			packetFactory.classes.setElementAt(receivable[i].getClass(), receivable[i].getTypeId());
		}
		consumers.slots.setSize(message.getTypeId() + 1);
		consumers.slots.setElementAt(AvatarView.messageConsumer(), message.getTypeId());
		sendThread = new SendThread(this, this);
		receiveThread = new ReceiveThread(this, this);
		new Thread(sendThread).start();
		new Thread(receiveThread).start();
	}
}
