package unnamed;

/**
 * Run once a frame is sent: the uploads list is laid out and painted again.
 */
final class DownloadDoneTask implements Runnable {
	DownloadDoneTask(UrlFetcher fetcher) {
	}

	public void run() {
		PageLoaderScreen.instance.refresh();
	}
}
