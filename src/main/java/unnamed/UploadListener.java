/*
 * Receives progress reports as an IntPair and one completion notice.
 */
package unnamed;

public interface UploadListener {
    void onProgress(IntPair progress);

    void onFinished();
}
