package unnamed;

/**
 * Shows the shot form once the storer has filled it.
 */
final class StoreFinishTask implements Runnable {
	private final ImageStorer storer;

	StoreFinishTask(ImageStorer storer) {
		this.storer = storer;
	}

	public final void run() {
		DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(this.storer.owner.shotForm);
	}
}
