/*
 * Takes shots through the emulated camera and follows them through naming, saving to the
 * emulator's file system, clearing the record store and queued uploads. Screens react to keys and
 * commands on the emulator's event thread, so each step polls through until or Emulator.waitFor
 * for the screen or value it expects before going on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ShotsTest {
	private static File picture;

	/** The camera's picture: noise, so that a shot takes many 2048-byte chunks to send. */
	@BeforeClass
	public static void boot() throws Exception {
		// Random pixels compress poorly, so the PNG stays large, and the camera returns these
		// bytes unchanged.
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(1);
		for (int i = 0; i < 160 * 120; i++) {
			image.setRGB(i % 160, i / 160, random.nextInt());
		}
		picture = File.createTempFile("camera", ".png");
		ImageIO.write(image, "png", picture);
		// CameraPlayer reads this property on each snapshot, so it takes effect even if another
		// test class booted the emulator earlier.
		System.setProperty("camera.picture", picture.getPath());
		Emulator.start();
	}

	@AfterClass
	public static void restoreCamera() {
		// Once cleared, later classes' snapshots fall back to the /uShot.png resource.
		System.clearProperty("camera.picture");
	}

	private static void until(Callable<Boolean> condition) throws Exception {
		Emulator.until("the shot screens", 15000, condition);
	}

	/** Moves the focus down to the item (keys are handled on the emulator's event thread). */
	private static void focus(ItemScreen screen, Content item) throws Exception {
		// Each DOWN waits for focusedIndex to change before the next, since presses sent faster
		// than the event thread handles them could overshoot the item; an item not on the screen
		// makes until time out after 15 seconds.
		while (screen.focusedIndex != screen.indexOf(item)) {
			int before = screen.focusedIndex;
			Emulator.key(Canvas.DOWN);
			until(() -> screen.focusedIndex != before);
		}
	}

	private static ShotForm capture() throws Exception {
		UploadScreen camera = UploadScreen.getInstance();
		camera.showCamera();
		// The camera screen must be current before its capture command can be fired.
		until(() -> Emulator.current() == camera.screen);
		Emulator.command("Chụp");
		return (ShotForm) Emulator.waitFor(ShotForm.class, 5000);
	}

	private static void accept(ConfirmForm dialog) throws Exception {
		until(() -> Emulator.current() == dialog);
		focus(dialog, dialog.acceptCommand);
		Emulator.key(Canvas.FIRE);
	}

	/** Waits for the browser to list that many entries, one of them the name, and selects it. */
	private static void select(FileBrowser browser, int size, String name) throws Exception {
		// The listing fills in after navigation, so both its size and the name must be present
		// before the index is looked up again for focusing.
		until(() -> browser.size() == size && indexOf(browser, name) >= 0);
		focus(browser, browser.get(indexOf(browser, name)));
	}

	private static int indexOf(FileBrowser browser, String name) {
		for (int i = 0; i < browser.size(); i++) {
			if (browser.getItemAt(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void shotIsStoredNamedAndSavedIntoTheChosenFolder() throws Exception {
		ShotForm form = capture();
		byte[] snapshot = Files.readAllBytes(picture.toPath());
		// The record named by the form's pending data holds the camera's exact PNG bytes.
		assertArrayEquals(snapshot, ShotStore.readRecord(form.pendingData.recordId.intValue()));
		Emulator.command("Tên Ảnh");
		form.nameInput.textField.setText("my shot");
		accept(form.nameInput);
		until(() -> Emulator.current() == form);
		assertEquals("my shot", form.nameField.getText());

		// Creating the folder on the host makes it appear in the emulator under root c.
		new File(Emulator.fileSystemRoot, "c/photos").mkdirs();
		Emulator.command("Lưu vào máy");
		FileBrowser browser = (FileBrowser) Emulator.waitFor(FileBrowser.class, 5000);
		// The sizes follow the listing: the roots c and e, then c holding "..." and photos, then
		// the empty photos folder holding only "...".
		select(browser, 2, "c");
		Emulator.command("Xem");
		select(browser, 2, "photos");
		Emulator.command("Xem");
		select(browser, 1, "...");
		Emulator.command("Xem"); // up one level: back in c, not the roots
		select(browser, 2, "photos");
		Emulator.command("Lưu ảnh");
		Emulator.waitFor(StartScreen.class, 5000);
		// The name "my shot" is saved with its space as an underscore and a .png suffix.
		assertArrayEquals(snapshot, Files.readAllBytes(new File(Emulator.fileSystemRoot, "c/photos/my_shot.png").toPath()));
	}

	@Test
	public void clearingDeletesEveryStoredShotWhateverItsId() throws Exception {
		// Round one adds one record and round two two more; record ids in a store are not reused,
		// so the second round's ids start after the first's and clearing must not depend on them
		// starting at 1.
		for (int shots = 1; shots <= 2; shots++) {
			RecordStore store = RecordStore.openRecordStore("SHOT_IMAGE_STORE", true);
			for (int i = 0; i < shots; i++) {
				store.addRecord(new byte[1], 0, 1);
			}
			store.closeRecordStore();
			ShotStore.clearRecords();
		}
		assertEquals(0, RecordStore.openRecordStore("SHOT_IMAGE_STORE", true).getNumRecords());
	}

	@Test
	public void queuedShotsAreSentOneAfterAnotherInOrder() throws Exception {
		ShotForm form = capture();
		Emulator.command("Gửi");
		accept(form.confirmInput);
		PageLoaderScreen uploads = (PageLoaderScreen) Emulator.waitFor(PageLoaderScreen.class, 5000);
		ProgressBar[] bars = new ProgressBar[3];
		// The first shot is sent through the form's send command and confirm dialog; the other two
		// are added straight to the upload screen, each bar found by its record id.
		bars[0] = (ProgressBar) uploads.progressBars.get(form.pendingData.recordId);
		for (int i = 1; i < bars.length; i++) {
			ImageData shot = capture().pendingData;
			shot.title = shot.name;
			uploads.add(shot);
			bars[i] = (ProgressBar) uploads.progressBars.get(shot.recordId);
		}
		until(() -> {
			for (int i = 1; i < bars.length; i++) {
				// Checked on every poll: no bar may show progress while the one before it is still
				// under 100.
				assertFalse("a later shot started first", bars[i].progress > 0 && bars[i - 1].progress < 100);
			}
			return bars[bars.length - 1].progress == 100;
		});
		assertEquals(100, bars[0].progress);
	}

	@Test
	public void clearRemovesExactlyTheFinishedBars() throws Exception {
		PageLoaderScreen uploads = PageLoaderScreen.getInstance();
		// Two bars are unfinished (40 and 0); the keys -1 to -5 cannot clash with record ids,
		// which start at 1.
		int[] progress = { 100, 40, 100, 100, 0 };
		ProgressBar[] bars = new ProgressBar[progress.length];
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new ProgressBar("bar" + i, 0, 100, ItemConstants.progressStyle);
			bars[i].progress = progress[i];
			uploads.progressBars.put(new Integer(-1 - i), bars[i]);
			uploads.append(bars[i]);
		}
		DisplayManager.instance.setCurrent(uploads);
		until(() -> Emulator.current() == uploads);
		Emulator.command("Dọn dẹp");
		// Every bar left is below 100, and the next assertion shows both unfinished bars are still
		// there.
		for (int i = 0; i < uploads.size(); i++) {
			assertTrue(((ProgressBar) uploads.get(i)).progress < 100);
		}
		assertTrue(uploads.indexOf(bars[1]) >= 0 && uploads.indexOf(bars[4]) >= 0);
	}

	@Test
	public void blankNameSaveFromTheMenuShowsThePopupThatReturnsToTheForm() throws Exception {
		ShotForm form = capture();
		form.nameField.setText(" ");
		Emulator.menuCommand("Lưu vào máy");
		until(() -> Emulator.current() instanceof PopupMessage);
		// The pause checks that the popup stays up rather than being replaced right after it
		// appears.
		Thread.sleep(300);
		assertTrue(Emulator.current() instanceof PopupMessage);
		Emulator.command("OK");
		until(() -> Emulator.current() == form);
	}

	@Test
	public void cameraBackShowsTheStartScreenWithTheSessionStatus() throws Exception {
		// With connected false, the start screen's first caption reports no server connection.
		Session.getInstance().connected = false;
		try {
			UploadScreen camera = UploadScreen.getInstance();
			camera.showCamera();
			until(() -> Emulator.current() == camera.screen);
			Emulator.command("Quay lại");
			StartScreen start = (StartScreen) Emulator.waitFor(StartScreen.class, 5000);
			assertEquals("Chưa kết nối máy chủ", ((CaptionItem) start.get(0)).getText());
		} finally {
			// Restored in finally so that later tests see a connected session even when an
			// assertion failed here.
			Session.getInstance().connected = true;
			StartScreen.getInstance(true);
		}
	}
}
