/*
 * Takes the captured bytes from the owner's imageStore and releases that store. It then prepares
 * the ShotForm for sending with its commands, a random name, an empty tag and editable fields. The
 * bytes are saved as a new record, the record id is kept in pendingData, and a preview is decoded
 * before StoreFinishTask starts on a new thread. IOException, RecordStoreException and
 * MediaException are each shown through UploadScreen.showError.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class ImageStorer implements Runnable {
	final UploadScreen owner;
	
	ImageStorer(UploadScreen owner) {
		this.owner = owner;
	}
	
	public void run() {
		try {
			byte[] data = this.owner.imageStore.getBytes();
			// The store is marked not busy and dropped before any work that can throw, so the
			// error paths below never leave it held.
			this.owner.imageStore.setBusy(false);
			this.owner.imageStore = null;
			ShotForm frm = this.owner.shotForm;
			System.out.println("FRM MYSHOT PREPARE IMAGE");
			
			frm.addCommand(frm.sendCommand);
			frm.addCommand(frm.nameCommand);
			frm.addCommand(frm.tagCommand);
			frm.addCommand(frm.saveToDeviceCommand);
			
			// nextInt can be negative, giving names such as "shot-42".
			String shotName = "shot" + RandomSource.random.nextInt();
			frm.nameField.setText(shotName);
			frm.tagField.setText("");			
			frm.nameField.setEditable(true);
			frm.tagField.setEditable(true);
			
			// The true argument creates the record store if it does not exist yet.
			RecordStore storage = RecordStore.openRecordStore("SHOT_IMAGE_STORE", true);
			ByteArrayOutputStream boas = new ByteArrayOutputStream();
			boas.write(data, 0, data.length);
			boas.close();
			int id;
			try {
				id = storage.addRecord(boas.toByteArray(), 0, boas.size());
			} finally {
				storage.closeRecordStore();
			}
			// The id returned by addRecord is what ties this form's pending data to the stored
			// bytes.
			frm.pendingData = new ImageData(id);
			frm.pendingData.name = shotName;
			System.out.println("FRM MYSHOT FINISH STORING INTO RMS");
			
			Image image = Image.createImage(data, 0, data.length);
			DisplayManager.update();

            image.getHeight();
            image.getWidth();

            frm.previewItem.setImage(image);
            System.out.println("FRM MYSHOT FINISH PREPARE IMAGE");

            // StoreFinishTask receives this runnable and runs only after the record is saved and
            // the preview is set.
            new Thread(new StoreFinishTask(this)).start();
		} catch (IOException ioex) {
			UploadScreen.showError(ioex.getClass().getName(), ioex.getMessage(), this.owner.display);
		} catch (RecordStoreException rssex) {
			UploadScreen.showError(rssex.getClass().getName(), rssex.getMessage(), this.owner.display);
		} catch (MediaException mex) {
			UploadScreen.showError(mex.getClass().getName(), mex.getMessage(), this.owner.display);
		}
	}
}
