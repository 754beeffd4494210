/*
 * Checks focus movement, scrolling and the scroll bar on item screens, TextUtil.wrapText and the
 * ConfirmForm buttons, all on screens built in the test. press calls keyPressed on the test
 * thread, so each key takes effect before the next assertion without waiting for the emulator's
 * event thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToolkitTest {
	@BeforeClass
	public static void boot() throws Exception {
		Emulator.start();
	}

	private static void press(ItemScreen screen, int gameAction) {
		screen.keyPressed(screen.getKeyCode(gameAction));
	}

	private static BaseForm formOf(int fields) {
		BaseForm form = new BaseForm("Form", ItemConstants.formStyle);
		for (int i = 0; i < fields; i++) {
			form.append(new TextField("Field " + i, "text of the field " + i, ItemConstants.textFieldStyle));
		}
		return form;
	}

	@Test
	public void focusMovesAndWrapsAtTheEnds() {
		BaseForm form = formOf(3);
		// Focus starts at 0: UP wraps to the last field (2), DOWN wraps back to 0, and another
		// DOWN moves to 1.
		press(form, Canvas.UP);
		assertEquals(2, form.focusedIndex);
		press(form, Canvas.DOWN);
		assertEquals(0, form.focusedIndex);
		press(form, Canvas.DOWN);
		assertEquals(1, form.focusedIndex);
	}

	@Test
	public void scrollingKeepsTheFocusedItemInViewAndTheBarFollows() {
		BaseForm form = formOf(12);
		// Wrapping up to the last of 12 fields scrolls to the end, so the view, from -scrollOffset
		// down by viewHeight, holds item 11 and its bottom meets totalHeight.
		press(form, Canvas.UP);
		Content last = form.get(11);
		int viewTop = -form.scrollOffset;
		int viewBottom = viewTop + form.viewHeight();
		assertTrue(last.offsetY >= viewTop && last.offsetY + last.itemHeight <= viewBottom);
		assertEquals(viewBottom, form.totalHeight);
		assertTrue(form.scrollBar.active);
		press(form, Canvas.DOWN);
		// DOWN from the last field wraps to the first and scrolls back to the top.
		assertEquals(0, form.scrollOffset);
		while (form.size() > 1) {
			form.delete(1);
		}
		// With one field left everything fits, so after refresh the bar goes inactive.
		form.refresh();
		assertFalse(form.scrollBar.active);
	}

	@Test
	public void wrapTextBreaksLongTextAtTheWidth() {
		Font font = ItemConstants.textStyle.getFont();
		String[] lines = TextUtil.wrapText("a long line of words that cannot fit in sixty pixels", font, 60, 60, 20, null, 0);
		assertTrue(lines.length > 2);
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], font.stringWidth(lines[i]) <= 60);
		}
	}

	@Test
	public void wrapTextStartsANewLineAtEachNewline() {
		String[] lines = TextUtil.wrapText("one\ntwo", ItemConstants.textStyle.getFont(), 100, 100, 20, null, 0);
		assertEquals("one", lines[0]);
		assertEquals("two", lines[1]);
		assertEquals(2, lines.length);
	}

	@Test
	public void wrapTextEndsTheLastAllowedLineWithAnEllipsis() {
		Font font = ItemConstants.textStyle.getFont();
		String[] lines = TextUtil.wrapText("a long line of words that cannot fit in sixty pixels", font, 60, 60, 2, null, 0);
		assertEquals(2, lines.length);
		assertTrue(lines[1].endsWith("..."));
		assertTrue(font.stringWidth(lines[1]) <= 60);
	}

	@Test
	public void fireOnAConfirmFormButtonReachesItsListeners() {
		ConfirmForm form = new ConfirmForm("Confirm", "", "Send?", 1, null, ItemConstants.dialogStyle);
		final List<String> events = new ArrayList<String>();
		form.listeners = new ItemListener() {
			public Object handleEvent(String eventType, Object source, Object context) {
				events.add(eventType);
				return null;
			}
		};
		form.listeners.register(CommandHandler.EVENT_ON_OK, form, null);
		form.listeners.register(CommandHandler.EVENT_ON_CANCEL, form, null);
		// The first DOWN lands on the OK button and the second on cancel, so the two FIREs raise
		// the OK and then the cancel event.
		press(form, Canvas.DOWN);
		press(form, Canvas.FIRE);
		press(form, Canvas.DOWN);
		press(form, Canvas.FIRE);
		assertEquals(2, events.size());
		assertEquals(CommandHandler.EVENT_ON_OK, events.get(0));
		assertEquals(CommandHandler.EVENT_ON_CANCEL, events.get(1));
	}
}
