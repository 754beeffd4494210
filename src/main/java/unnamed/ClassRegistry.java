/*
 * Creates a new ProtoRecord from the Class stored at an index, printing any failure and returning
 * null.
 */
package unnamed;

import java.util.Vector;

public final class ClassRegistry {
    Vector classes = new Vector();

    public final ProtoRecord newInstanceAt(int i) {
        try {
            return (ProtoRecord) ((Class) this.classes.elementAt(i)).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
