package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStoreException;

public final class PageLoaderScreen extends BaseForm implements CommandListener {

	static PageLoaderScreen instance;

	Hashtable pages;
	private UrlFetcher loadListener;
	Hashtable pageIds;
	SyncQueue queue;
	ImageData currentRequest;
	ProgressBar currentPage;
	private Command clearCommand;
	private Command backCommand;

	public PageLoaderScreen(String title, AttributeMap style) {
		super(title, style);
		initFields();
	}

	private void initFields() {
		instance = this;
		pages = new Hashtable();
		pageIds = new Hashtable();
		queue = new SyncQueue();
		currentRequest = null;
		clearCommand = new Command("Dọn dẹp", 8, 1);
		loadListener = new UrlFetcher(this);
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
			pages.put(data.recordId, bar);
			append(bar);
			queue.push(data);
			if (currentRequest == null) {
				loadNextPage();
			}
		}
	}

	/**
	 * Takes the next queued request under the queue lock and sends its stored shot with
	 * loadListener for progress callbacks. An empty queue does nothing. The user name is an empty
	 * string when HttpClient has no user.
	 */
	void loadNextPage() {
		synchronized (queue) {
			if (queue.size() > 0) {
				currentRequest = (ImageData) queue.pop();
				System.out.println("ok3");
				currentPage = (ProgressBar) pages.get(currentRequest.recordId);
				currentPage.setText((String) null);
				System.out.println("ok4");
				try {
					byte[] pic = ShotStore
							.readRecord(currentRequest.recordId.intValue());
					System.out.println("ok5");
					ClientConnection conn = Session.getInstance().getConnection();

					PhotoPacket packet = new PhotoPacket(pic, HttpClient.getInstance()
							.getUser() == null ? "" : HttpClient.getInstance().getUser().name,
							currentRequest.title, currentRequest.caption);
					conn.sendThread.enqueue(packet, loadListener);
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
				// Holds the queue lock so loadNextPage cannot pick a page while finished entries
				// are being removed.
				synchronized (queue) {
					// remove every page whose upload has finished
					Enumeration keys = pages.keys();
					while (keys.hasMoreElements()) {
						Object key = keys.nextElement();
						ProgressBar pg = (ProgressBar) pages.get(key);
						// Only bars at 100 are removed, each at its index of the moment.
						if (pg.progress == 100) {
							pages.remove(key);
							this.delete(indexOf(pg));
						}
					}
					refresh();
				}
			}
		}
	}

}
