/*
 * Holds RecordConsumer entries in a vector; slotAt returns null for a bad index or type.
 */
package unnamed;

import java.util.Vector;

public final class SlotList {
    Vector slots = new Vector();

    public final RecordConsumer slotAt(int i) {
        try {
            return (RecordConsumer) this.slots.elementAt(i);
        } catch (Exception e) {
            return null;
        }
    }
}
