package unnamed;

import java.util.Vector;

/**
 * Animates the registered items: a thread calls their animate() every 100 ms and repaints those
 * that changed, until none is left.
 */
final class FocusManager implements Runnable {
	private static final Vector items = new Vector();
	private static Thread thread;

	static void add(Content item) {
		synchronized (items) {
			if (!items.contains(item)) {
				items.addElement(item);
			}
			if (thread == null) {
				thread = new Thread(new FocusManager());
				thread.start();
			}
		}
	}

	static void remove(Content item) {
		synchronized (items) {
			items.removeElement(item);
		}
	}

	public void run() {
		while (true) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			Content[] animated;
			synchronized (items) {
				if (items.isEmpty()) {
					thread = null;
					return;
				}
				animated = new Content[items.size()];
				items.copyInto(animated);
			}
			for (int i = 0; i < animated.length; i++) {
				if (animated[i].animate()) {
					animated[i].requestRepaint();
				}
			}
		}
	}
}
