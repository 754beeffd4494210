/*
 * Provides text layout helpers. When built with an owner, it also passes commands on to that
 * owner's handleCommand. wrapText splits text at newlines and hands lines wider than the first
 * width to wrapLine, which breaks them at spaces or inside a word. When maxLines is reached,
 * truncate shortens the last line to fit with a suffix. All measuring uses the given Font.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class TextUtil implements CommandListener {

	private ItemScreen owner;
	
	TextUtil(ItemScreen owner) {
		this.owner = owner;
	}

	public void commandAction(Command command, Displayable displayable) {
		owner.handleCommand(command);
	}

	public TextUtil() {
	}

	/**
	 * Splits text into lines no wider than w_first for the first and w_next for the rest, keeping
	 * at most maxLines. When the limit is reached, the last line is shortened with suffix, or
	 * "..." when suffix is null. Text that fits and has no newline comes back as one element.
	 */
	public static String[] wrapText(String text, final Font f, int w_first,
			final int w_next, final int maxLines, final String suffix, final int textEffect) {
		
		// Non-positive widths are logged, and the text comes back unsplit as a single line.
		if (w_first > 0 && w_next > 0) {
			final boolean hasNewLine = text.indexOf('\n') != -1;
			final int textWidth = f.stringWidth(text);
			if (textWidth > w_first || hasNewLine) {
				final StringList lines = new StringList();
				if (hasNewLine) {
					final char[] chars = text.toCharArray();
					int startPos = 0;
					char previousValue = ' ';
					int count = 0;
					for (int i = 0; i < chars.length; i++) {
						final char value = chars[i];
						// A "\r\n" pair ends the line at the '\r', and the '\n' is skipped further
						// down.
						boolean nextIsNL = (value == '\r' && i < chars.length - 1 && chars[i + 1] == '\n');
						if (value == '\n' || i == chars.length - 1 || nextIsNL) {
							previousValue = value;
							String line;
							count++;
							if (i == chars.length - 1) {
								// At the last character the line includes it; otherwise the break
								// character is left out.
								line = new String(chars, startPos, (i + 1) - startPos);
							} else {
								line = new String(chars, startPos, i - startPos);
							}
							final int lineWidth = f.stringWidth(line);
							if (lineWidth <= w_first) {
								lines.add(line);
								if (lines.size == maxLines)
									break;
							} else {
								TextUtil.wrapLine(line, f, w_first, w_next,
										lines, maxLines, textEffect);
							}
							if (nextIsNL) {
								i += 1;
							}
							startPos = i + 1;
							// Only the first line may use w_first, and every later line uses
							// w_next.
							w_first = w_next;
						}
					}
					// If more than one line was found and the last break seen was a newline, an
					// empty line is added, unless the limit is already met.
					if (count > 1
							&& (previousValue == '\n' || previousValue == '\n')
							&& lines.size != maxLines) {
						lines.add("");
					}

				} else {
					TextUtil.wrapLine(text, f, w_first, w_next, lines,
							maxLines, textEffect);
				}
				// The line at the limit is shortened to w_first with the suffix, and any lines
				// past maxLines are removed.
				if (lines.size >= maxLines) {
					final String lastLine = (String) lines.get(maxLines - 1);
					String ellipsis = suffix;
					if (ellipsis == null) {
						ellipsis = "...";
					}
					final String lineAdd = TextUtil.truncate(lastLine, f,
							w_first, ellipsis, textEffect);
					final int lastIndex = maxLines - 1;
					if (lastIndex < 0 || lastIndex >= lines.size) {
						throw new IndexOutOfBoundsException("the index [" + lastIndex
								+ "] is not valid for this list with the size ["
								+ lines.size + "].");
					}
					lines.elements[lastIndex] = lineAdd;
					while (lines.size > maxLines) {
						lines.remove(lines.size - 1);
					}
				}

				return (String[]) lines.toArray(new String[lines.size]);
			} else {
				return new String[] { text };
			}
		} else { 
			Logger.log(
					"error",
					"de.enough.polish.util.TextUtil",
					226,
					"INVALID LINE WIDTH FOR SPLITTING " + w_first + " / "
							+ w_next + " ( for string " + text + ")");
			try {
				throw new RuntimeException("INVALID LINE WIDTH FOR SPLITTING "
						+ w_first + " / " + w_next + " ( for string " + text
						+ ")");
			} catch (final Exception e) {
				e.printStackTrace();
				return new String[] { text };
			}
		}
	}

	public static void wrapLine(String text, final Font f, final int w_first,
			final int w_next, final StringList lines, final int maxLines, final int textEffect) {
		
		// With effect 1 and a single line, the whole text is kept as one line.
		if (textEffect == 1 && maxLines == 1) {
			lines.add(text);
			return;
		}

		// Breaking stops once lines holds maxLines - 1 entries, and the rest of the text becomes
		// the last line; with maxLines 3 and two lines already stored, the remainder is line
		// three.
		final int maxLinesLocal = maxLines - 1;
		final char[] chars = text.toCharArray();
		int startPos = 0;
		int lastSpaceIndex = -1;
		int lastSpaceWidth = 0;
		int lineWidth = 0;
		int availableWidth = w_first;

		for (int i = 0; i < chars.length; i++) {
			final char c = chars[i];
			lineWidth += f.charWidth(c);
			if (c == '\n') {
				final String line = new String(chars, startPos, i - startPos);
				lines.add(line);
				lineWidth = 0;
				lastSpaceIndex = -1;
				startPos = i + 1;
				i = startPos;
				availableWidth = w_next;
			} else {
				// The width test runs after adding the current character, so i is the first
				// character that overflows.
				if (lineWidth >= availableWidth && i > 0) {
					if (lines.size == (maxLinesLocal)) {
						final String line = new String(chars, startPos,
								chars.length - startPos);
						lines.add(line);
						break;
					} else {
						if (c == ' ' || c == '\t') {
							final String line = new String(chars, startPos, i
									- startPos);
							if (lastSpaceIndex != -1
									&& f.stringWidth(line) > lineWidth) {
								if (i > startPos + 1) {
									i--;
								}
								lines.add(new String(chars, startPos,
										lastSpaceIndex - startPos));
								startPos = lastSpaceIndex;
								lineWidth -= lastSpaceWidth;
								lastSpaceIndex = i;
								lastSpaceWidth = lineWidth;

							} else {
								lines.add(line);
								lineWidth = 0;
								lastSpaceIndex = -1;
								i++;
								startPos = i;
							}
						} else {
							// With no space on this line, the word is cut before the overflowing
							// character, which then starts the next line with its own width.
							if (lastSpaceIndex == -1) {
								lines.add(new String(chars, startPos, i
										- startPos));
								startPos = i;
								lineWidth = f.charWidth(chars[i]);
							} else {
								// Otherwise the line ends at the last space, and the width up to
								// that space is subtracted, so lineWidth covers only the
								// carried-over part.
								lineWidth -= lastSpaceWidth;
								lines.add(new String(chars, startPos,
										lastSpaceIndex - startPos));
								startPos = lastSpaceIndex + 1;
								lastSpaceIndex = -1;
							}
						}
					}
					availableWidth = w_next;
				} else {
					if (c == ' ' || c == '\t') {
						lastSpaceIndex = i;
						lastSpaceWidth = lineWidth;
					}
				}
			}
		}
		// The text after the last break becomes the final line, unless the limit is already
		// filled.
		if (lines.size != maxLines) {
			lines.add(new String(chars, startPos, chars.length
					- startPos));
		}
	}

	/**
	 * Shortens the text so that it fits into the width together with the
	 * suffix. A text effect of 0 cuts at the end, 1 cuts at the start.
	 */
	public static String truncate(final String text, final Font f,
			final int width, final String suffix, final int textEffect) {
		try {
			final int suffixWidth = f.stringWidth(suffix);
			final int plainWidth = f.stringWidth(text);
			int textWidth = plainWidth
					+ suffixWidth;

			String returnTxt = text;

			// When even the suffix is too wide, only the suffix is kept, cut one character at a
			// time until it fits.
			if (width < suffixWidth) {
				String localText = suffix;
				int localWidth = suffixWidth;
				while (localWidth > width) {
					if (textEffect == 0) {
						localText = localText.substring(0,
								localText.length() - 1);
					} else if (textEffect == 1) {
						localText = localText.substring(1);
					}
					localWidth = f.stringWidth(localText);
				}
				returnTxt = localText;
			} else if (plainWidth <= width) {
				return text;
			} else {
				// One character per pass is removed from the end (effect 0) or the start (effect
				// 1) until text plus suffix fit; the suffix then goes on that same side.
				while (textWidth > width) {
					if (textEffect == 0) {
						returnTxt = returnTxt.substring(0,
								returnTxt.length() - 1);
					} else if (textEffect == 1) {
						returnTxt = returnTxt.substring(1);
					}
					textWidth = f.stringWidth(returnTxt)
							+ suffixWidth;
				}
				if (textEffect == 0) {
					returnTxt += suffix;
				} else {
					returnTxt = suffix + returnTxt;
				}
			}
			return returnTxt;

		} catch (final ArrayIndexOutOfBoundsException e) {
			return "";
		}
	}

}
