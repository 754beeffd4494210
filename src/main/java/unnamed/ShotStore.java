package unnamed;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class ShotStore {
    public static ShotStore instance;
    public MIDlet midlet;

    public ShotStore(MIDlet midlet) {
        this.midlet = midlet;
    }

    public ShotStore() {
    }

    /**
     * Opens SHOT_IMAGE_STORE, creating it if absent. An empty store raises IOException; otherwise
     * the record with that id is read, so a missing id still fails from getRecord.
     */
    public static byte[] readRecord(int recordId) throws IOException, RecordStoreException {
        RecordStore recordStore = RecordStore.openRecordStore("SHOT_IMAGE_STORE", true);
        if (recordStore.getNumRecords() > 0) {
            try {
                return recordStore.getRecord(recordId);
            } finally {
                recordStore.closeRecordStore();
            }
        }
        recordStore.closeRecordStore();
        throw new IOException(new StringBuffer().append("Cannot get the record with id = ").append(recordId).toString());
    }

    public static void clearRecords() throws RecordStoreException {
        RecordStore openRecordStore = RecordStore.openRecordStore("SHOT_IMAGE_STORE", true);
        System.out.println(openRecordStore.getNumRecords());
        if (openRecordStore.getNumRecords() > 0) {
            RecordEnumeration records = openRecordStore.enumerateRecords(null, null, false);
            // Deletes the id of each stored record; failures for single ids are printed and the
            // loop goes on.
            while (records.hasNextElement()) {
                int i = records.nextRecordId();
                System.out.println(new StringBuffer().append("======================recordid = ").append(i).toString());
                try {
                    openRecordStore.deleteRecord(i);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        }
        openRecordStore.closeRecordStore();
    }
}
