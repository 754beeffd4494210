/*
 * Synchronized first-in, first-out queue over a Vector; pop on an empty queue throws
 * NoSuchElementException from firstElement.
 */
package unnamed;

import java.util.Vector;

public final class SyncQueue {
    private Vector items = new Vector();

    public final synchronized void push(Object item) {
        this.items.addElement(item);
    }

    public final synchronized Object pop() {
        Object firstElement;
        firstElement = this.items.firstElement();
        this.items.removeElementAt(0);
        return firstElement;
    }

    public final synchronized int size() {
        return this.items.size();
    }
}
