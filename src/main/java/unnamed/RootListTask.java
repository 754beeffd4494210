/*
 * Calls the given browser's loadRoots when run is called, so that root listing can be handed to a
 * Thread.
 */
package unnamed;

/**
 * Wraps FileBrowser.loadRoots as a Runnable.
 */
final class RootListTask implements Runnable {
    private final FileBrowser browser;

    RootListTask(FileBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        this.browser.loadRoots();
    }
}
