package unnamed;

/**
 * Work run once after a delay, on a DelayedCheckThread, unless cancelled or scheduled again
 * in the meantime.
 */
abstract class TimerTask {
	/** Changes with every schedule and cancel; a waiting thread fires only if it is unchanged. */
	private volatile long stamp;

	final void schedule(int delayMillis) {
		new DelayedCheckThread(this, delayMillis, ++this.stamp).start();
	}

	final void cancel() {
		this.stamp++;
	}

	static long getStamp(TimerTask task) {
		return task.stamp;
	}

	static void fire(TimerTask task) {
		task.run();
	}

	abstract void run();
}
