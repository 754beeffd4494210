/*
 * Item that draws one string centered in the style's font, sized to that string's width and the
 * font height, and that tells its listener about a click on key presses of type 8.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextLabelItem extends BaseItem {

    public ItemListener listener = null;
    private String text;


    protected final void paintContent(Graphics g, int w) {
        
        Font font = style.getFont();
        g.setFont(font);
        // x is w/2 with HCENTER, so the text centers within the given width.
        g.drawString(text, w/2, 0, Graphics.TOP | Graphics.HCENTER);
    }


    protected final int computeContentWidth(int w) {
        Font font = style.getFont();
        return font.stringWidth(text);
    }


    protected final int computeContentHeight(int w) {
        Font font = style.getFont();
        return font.getHeight();
    }


    public TextLabelItem(String label, AttributeMap style) {
        // The item's own label is empty; the given string is kept as the drawn text.
        super("", style);
        this.text = label;
    }

    protected final boolean handleKeyPressed(int keyCode, int type) {
        if ((type == 8) && (listener != null)) {
            // The event is sent before the superclass handles the key, and only when a listener is
            // set.
            listener.onEvent("king.Core.UI.ButtonItem.EVENT_CLICK", this);

        }
        return super.handleKeyPressed(keyCode, type);
    }

    public TextLabelItem(String label) {
        super("");
        this.text = label;
    }

}
