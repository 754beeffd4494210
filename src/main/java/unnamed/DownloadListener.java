package unnamed;

/**
 * Receives download progress as an IntPair and a finish notification.
 */
public interface DownloadListener {
    void onProgress(IntPair progress);

    void onFinished();
}
