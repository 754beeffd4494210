package unnamed;

/**
 * Wraps FileBrowser.loadRoots as a Runnable.
 */
final class ItemRunnable implements Runnable {
    private final FileBrowser browser;

    ItemRunnable(FileBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        this.browser.loadRoots();
    }
}
