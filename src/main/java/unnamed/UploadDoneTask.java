package unnamed;

/**
 * Run once a frame is sent: the uploads list is laid out and painted again.
 */
final class UploadDoneTask implements Runnable {
	UploadDoneTask(UrlFetcher fetcher) {
	}

	public void run() {
		PageLoaderScreen.instance.refresh();
	}
}
