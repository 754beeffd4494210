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

	public PageLoaderScreen(String title, AttributeMap style) {
		super(null, style);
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
		this.addCommand(clearCommand);
		this.setCommandListener(this);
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
				currentPage = (ProgressBar) pages.get(currentRequest.id);
				currentPage.setText((String) null);
				System.out.println("ok4");
				try {
					byte[] pic = ShotStore
							.readRecord(currentRequest.id.intValue());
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
						// Only bars at 100 are removed. pageIds maps each bar to the item index
						// that delete needs.
						if (pg.progress == 100) {
							pages.remove(key);
							this.delete(((Integer) pageIds.get(pg)).intValue());
						}
					}
					refresh();
				}
			}
		}
	}

}
