/*
 * Callback interface through which code hands a ProtoRecord to a receiver.
 */
package unnamed;

public interface RecordConsumer {
    void accept(ProtoRecord record);
}
