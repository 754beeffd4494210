package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStoreException;

public final class PageLoaderScreen extends BaseForm implements CommandListener {

	static PageLoaderScreen instance;

	Hashtable progressBars;
	private UrlFetcher progressListener;
	Hashtable pageIds;
	SyncQueue queue;
	ImageData currentRequest;
	ProgressBar currentBar;
	private Command clearCommand;
	private Command backCommand;

	public PageLoaderScreen(String title, AttributeMap style) {
		super(title, style);
		initFields();
	}

	private void initFields() {
		instance = this;
		progressBars = new Hashtable();
		pageIds = new Hashtable();
		queue = new SyncQueue();
		currentRequest = null;
		clearCommand = new Command("Dọn dẹp", 8, 1);
		progressListener = new UrlFetcher(this);
		backCommand = new Command("Quay lại", Command.BACK, 2);
		this.addCommand(clearCommand);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	static synchronized PageLoaderScreen getInstance() {
		if (instance == null) {
			new PageLoaderScreen("Tải lên", ItemConstants.formStyle);
		}
		return instance;
	}

	/**
	 * Queues a shot with a progress bar labelled by its name; it is sent at once when nothing
	 * else is being sent, otherwise after the shots queued before it.
	 */
	void add(ImageData data) {
		ProgressBar bar = new ProgressBar(data.name, 0, 100, ItemConstants.progressStyle);
		synchronized (queue) {
			progressBars.put(data.recordId, bar);
			append(bar);
			queue.push(data);
			if (currentRequest == null) {
				sendNext();
			}
		}
	}

	/**
	 * Takes the next queued request under the queue lock and sends its stored shot with
	 * progressListener for progress callbacks. An empty queue does nothing. The user name is an empty
	 * string when HttpClient has no user.
	 */
	void sendNext() {
		synchronized (queue) {
			if (queue.size() > 0) {
				currentRequest = (ImageData) queue.pop();
				System.out.println("ok3");
				currentBar = (ProgressBar) progressBars.get(currentRequest.recordId);
				currentBar.setText(null);
				System.out.println("ok4");
				try {
					byte[] pic = ShotStore
							.readRecord(currentRequest.recordId.intValue());
					System.out.println("ok5");
					ClientConnection conn = Session.getInstance().getConnection();

					PhotoPacket packet = new PhotoPacket(pic, HttpClient.getInstance()
							.getUser() == null ? "" : HttpClient.getInstance().getUser().name,
							currentRequest.title, currentRequest.caption);
					conn.sendThread.enqueue(packet, progressListener);
					System.out.println("ok6");
				} catch (RecordStoreException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (d == this) {
			if (c == backCommand) {
				DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(StartScreen.getInstance(true));
			}
			if (c == clearCommand) {
				System.out.println("clear cmd");
				// Holds the queue lock so sendNext cannot pick a bar while finished entries
				// are being removed.
				synchronized (queue) {
					// remove every bar whose upload has finished
					Enumeration keys = progressBars.keys();
					while (keys.hasMoreElements()) {
						Object key = keys.nextElement();
						ProgressBar bar = (ProgressBar) progressBars.get(key);
						// Only bars at 100 are removed, each at its index of the moment.
						if (bar.progress == 100) {
							progressBars.remove(key);
							this.delete(indexOf(bar));
						}
					}
					refresh();
				}
			}
		}
	}

}
