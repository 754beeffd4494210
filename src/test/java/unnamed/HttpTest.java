/*
 * Signs in and opens a received message in the running app through the emulator, with the local
 * HTTP server that Emulator makes the app's HTTP proxy answering the sign-in and avatar requests.
 * All three tests work in the app that Emulator boots once per JVM and steer it by setting
 * screens, firing commands and keys, and polling until the display or a value changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class HttpTest {
	@BeforeClass
	public static void boot() throws Exception {
		Emulator.start();
	}

	/**
	 * Reads a possibly private field by name, looking in the object's class and then in each
	 * superclass; a name no class declares ends in a NullPointerException once the walk goes past
	 * Object.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Class type = owner.getClass();
		while (true) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				type = type.getSuperclass();
			}
		}
	}

	/** Shows the sign-in form, types the name and fires its sign-in command. */
	private static SubmitForm submit(String name) throws Exception {
		SubmitForm form = SubmitForm.getInstance();
		// The new screen may show later than this call, hence the wait before typing into the
		// form's first item, its name field.
		DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(form);
		Emulator.waitFor(SubmitForm.class, 5000);
		((TextField) form.get(0)).setText(name);
		Emulator.command("Đăng nhập");
		return form;
	}

	@Test
	public void signInSetsTheUserShowsTheAvatarAndNamesTheNextPhoto() throws Exception {
		submit("Bình");
		final AvatarView view = (AvatarView) Emulator.waitFor(AvatarView.class, 10000);
		assertEquals("Bình", HttpClient.getInstance().getUser().name);
		// The avatar loads in the background, so the test polls the private image field of the
		// view's top item until it is set.
		Emulator.until("the avatar", 10000, () -> field(view.avatarItem.topItem, "image") != null);

		// The photo goes into the app's record store first because ImageData refers to it only by
		// the id that addRecord returns.
		RecordStore store = RecordStore.openRecordStore("SHOT_IMAGE_STORE", true);
		byte[] photo = Files.readAllBytes(new File("src/main/resources/uShot.png").toPath());
		ImageData shot = new ImageData(store.addRecord(photo, 0, photo.length));
		store.closeRecordStore();
		shot.name = shot.title = "shot1";
		// Adding to the upload screen starts the upload; the description file the server writes
		// names the signed-in user.
		PageLoaderScreen.getInstance().add(shot);
		final File stored = new File(Emulator.photoFolder, "shot1.txt");
		Emulator.until("the stored photo", 10000, () -> stored.exists());
		assertTrue(new String(Files.readAllBytes(stored.toPath()), "UTF-8").contains("user: Bình"));
	}

	@Test
	public void refusedSignInLeavesNoUserAndShowsWhy() throws Exception {
		// The HTTP server refuses an empty name with 403, which the popup then reports.
		final SubmitForm form = submit("");
		PopupMessage popup = (PopupMessage) Emulator.waitFor(PopupMessage.class, 10000);
		assertEquals("Sign-in refused: HTTP 403", ((CaptionItem) popup.get(0)).getText());
		// One item left means the gauge added while signing in is gone; only then is the user
		// checked.
		Emulator.until("the gauge to go", 5000, () -> form.size() == 1);
		assertNull(HttpClient.getInstance().getUser());
		Emulator.command("OK");
		Emulator.waitFor(SubmitForm.class, 5000);
	}

	@Test
	public void firingAReceivedMessageOpensItsDialog() throws Exception {
		HttpClient.getInstance().send("http://static.media.example/login", "name=Bình");
		ProtoMessage message = new ProtoMessage();
		message.name = "shot7";
		message.tag = "sea";
		// Hands the message to the slot-20 consumer as if it had come from the server.
		Session.getInstance().getConnection().consumers.slotAt(20).accept(message);
		DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(StartScreen.getInstance(false));
		Emulator.waitFor(StartScreen.class, 5000);
		Emulator.command("Tài khoản");
		AvatarView view = (AvatarView) Emulator.waitFor(AvatarView.class, 5000);
		// Focus starts at the last item and steps back until it reaches the item mapped to this
		// message; the loop assumes the view lists it.
		view.focusedIndex = view.size() - 1;
		while (view.itemMessages.get(view.get(view.focusedIndex)) != message) {
			view.focusedIndex--;
		}
		Emulator.key(Canvas.FIRE);
		ConfirmForm dialog = (ConfirmForm) Emulator.waitFor(ConfirmForm.class, 5000);
		assertEquals("shot7", field(dialog, "title"));
		assertEquals("sea", dialog.captionField.getText());
		// Focusing the dialog's accept command and firing closes it and returns to the account
		// view.
		dialog.focusedIndex = dialog.indexOf(dialog.acceptCommand);
		Emulator.key(Canvas.FIRE);
		Emulator.waitFor(AvatarView.class, 5000);
	}
}
