/*
 * Menu entry tied to a Command, with a nested MenuForm that it builds when expanded. While
 * expanded, key, pointer and drag input is first offered to that container, shifted into its
 * coordinates by its offsets, and otherwise falls back to the item's own handling. Number keys
 * pick children by position, and many unhandled inputs collapse the container again. Style
 * properties set the layout mode, column and row counts and selectability.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class NestedMenuItem extends MenuItem {
    protected final Command command;
    /**
     * True while the nested container is open; input and animation reach the container only then.
     */
    private boolean       expanded;
    private boolean selectable;
    /**
     * layoutMode, columns and rows keep these defaults until applyStyle finds style properties
     * 147, 148 and 149 respectively.
     */
    private int           layoutMode = -1;
    private int           columns    = 5;
    private int           rows       = 5;
    /** The nested menu, made on the first expand. */
    private MenuForm      container;

    /**
     * Uses the command's label as text and falls back to the command's own style when no style is
     * given.
     */
    public NestedMenuItem(Command command, Content content, AttributeMap style) {
        super(null, command.getLabel(), null,
                (style == null) ? command.style : style);
        interactionMode = 3;
        this.command = command;
        contentItem = content;
    }

    public final void setStyle(AttributeMap attrs) {
        super.setStyle(attrs);
    }

    /**
     * A point counts as inside when the open container holds it, after subtracting the container's
     * offsets, or when the item itself does.
     */
    public final boolean containsPoint(int i, int j) {
        if ((expanded) && (container.containsPoint(i - container.offsetX,
                j - container.offsetY))) {
            return true;
        }
        return super.containsPoint(i, j);
    }

    /**
     * Losing focus collapses the container first so it is not left open.
     */
    protected final void defocus(AttributeMap style) {
        if (expanded) {
            setExpanded(false);
        }
        super.defocus(style);
    }

    /**
     * While expanded, a press of type 2 on any key but 52 triggers the command; otherwise the
     * container gets the key first, then keys 49 to 57 pick the child at keyCode - 49 (51 picks
     * index 2), and anything else triggers this item's command.
     */
    protected final boolean handleKeyPressed(int keyCode, int type) {
        boolean processed = getScreen().isSelectKey(keyCode, type);
        if (expanded) {
            if ((type == 2) && (keyCode != 52)) { // trigger the command, except for the 4 key
                triggerCommand();
                return true;
            }
            // The container is marked active before it receives the key.
            container.active = true;
            if (container.handleKeyPressed(keyCode, type)) {
                return true;
            }
            if ((keyCode >= 49) && (keyCode <= 57)) {
                int index = keyCode - 49;
                // An index past the container's size falls through to this item's command; the
                // child is cast, so the container is expected to hold NestedMenuItems.
                if (index < container.size()) {
                    return ((NestedMenuItem) container.getItem(index)).triggerCommand();
                }
            }
            triggerCommand();
            return true;
        }
        // When collapsed, a select key triggers the command unless interaction mode is 0; other
        // keys go to the superclass.
        if (processed && (interactionMode != 0)) {
            return triggerCommand();
        }
        return super.handleKeyPressed(keyCode, type);
    }

    /**
     * Collapsed, a select-key release with nonzero interaction mode refreshes state and executes
     * the command on the screen. Expanded, except for type-2 releases of keys other than 52, the
     * container gets the release first, number keys release the matching child, and types 1 and 6
     * stay unhandled; every other path collapses the container and refreshes state.
     */
    protected final boolean handleKeyReleased(int keyCode, int type) {
        if ((pressed) || (expanded)) {
            if (!expanded) {
                boolean processed = getScreen().isSelectKey(keyCode, type);
                if (processed) {
                    if (interactionMode != 0) {
                        refreshState();
                        ItemScreen screen = getScreen();
                        if (screen == null) {
                            Logger.log("error",
                                    "de.enough.polish.ui.CommandItem", 450,
                                    "Unable to retrieve screen for " + this
                                            + ", parent=", contentItem);
                        }
                        screen.executeCommand(command);
                        return true;
                    }
                }
            } else {
                if ((type != 2) || (keyCode == 52)) { // the 4 key is handled
                                                      // by the submenu
                    boolean processed = container.handleKeyReleased(keyCode, type);
                    if (processed) {
                        return true;
                    }
                    if ((keyCode >= 49) && (keyCode <= 57)) { // numerical
                                                              // keys
                        int index = keyCode - 49;
                        if (index < container.size()) {
                            NestedMenuItem cmd = (NestedMenuItem) container
                                    .getItem(index);
                            if (cmd.interactionMode != 0) {
                                cmd.refreshState();
                                // Re-dispatches to the child with key code 0 and type 8 so the
                                // child's own release handling runs.
                                cmd.handleKeyReleased(0, 8);
                                return true;
                            }
                        }
                        // A number key with no matching child, or whose child has interaction mode
                        // 0, is reported unhandled and leaves the container open.
                        return false;
                    }
                    if ((type == 1) || (type == 6)) {
                        return false;
                    }
                }
                setExpanded(false);
                refreshState();
                return true;
            }
        }
        return super.handleKeyReleased(keyCode, type);
    }

    /**
     * While expanded, the press goes to the container and counts as handled whatever it returns;
     * otherwise the superclass decides.
     */
    protected final boolean handlePointerPressed(int x, int y) {
        boolean processed = false;
        if (this.expanded) {
            container.handlePointerPressed(x - container.offsetX,
                    y - container.offsetY);
            processed = true;
        }
        if ((!processed) && (!super.handlePointerPressed(x, y))) {
            return false;
        }
        return true;
    }

    protected final boolean handlePointerReleased(int x, int y) {
        boolean processed = false;
        if (this.expanded) {
            int relX = x - container.offsetX;
            int relY = y - container.offsetY;
            // A release the container does not handle, or one outside it, collapses the container
            // but is still reported as handled.
            processed = container.handlePointerReleased(relX, relY);
            if (!processed || !container.containsPoint(relX, relY)) { // not on a child element
                           // itself
                setExpanded(false);
                processed = true;
            }
        }
        if ((!processed) && (!super.handlePointerReleased(x, y))) {
            return false;
        }
        return true;
    }

    /**
     * Drags go to the container only while expanded; if it declines, the superclass gets the drag.
     */
    protected final boolean handlePointerDragged(int x, int y) {
        boolean processed = false;
        if (expanded) {
            processed = container.handlePointerDragged(x - container.offsetX,
                    y - container.offsetY);
        }
        if ((!processed) && (!super.handlePointerDragged(x, y))) {
            return false;
        }
        return true;
    }

    /**
     * Opening builds the container once, with this item's screen and style, then on each opening
     * resets it, lays it out at the inner width and focuses the first child; closing only clears
     * the flag.
     */
    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            if (container == null) {
                container = new MenuForm(getScreen(), style);
            }
            container.reset();
            container.setup(getInnerWidth(), 0);
            container.focusItem(0);
        }
    }

    protected final void initContent(int availWidth, int availHeight,
            int leftBorder) {
        super.initContent(availWidth, availHeight, leftBorder);
    }

    /**
     * Each property overrides the current value only when the style defines it, so absent
     * properties keep earlier values.
     */
    public final void applyStyle(AttributeMap attrs, boolean fromThemes) {
        super.applyStyle(attrs, fromThemes);
        Integer newLayoutMode = attrs.getIntProperty(147);
        if (newLayoutMode != null) {
            layoutMode = newLayoutMode.intValue();
        }
        newLayoutMode = attrs.getIntProperty(148);
        if (newLayoutMode != null) {
            columns = newLayoutMode.intValue();
        }
        newLayoutMode = attrs.getIntProperty(149);
        if (newLayoutMode != null) {
            rows = newLayoutMode.intValue();
        }
        Boolean newSelectable = attrs.getBooleanProperty(-1);
        if (newSelectable != null) {
            selectable = newSelectable.booleanValue();
        }

    }

    public final void animate(long currentTime, PointerEvent p) {
        super.animate(currentTime, p);
        // The container is animated only while it is open and this item is shown.
        if ((expanded) && (shown)) {
            container.animate(currentTime, p);
        }
    }

    protected final void updateLayout() {
        super.updateLayout();
    }

    public final void render(int leftOffset, int topOffset, int paintWidth,
            int paintHeight, Graphics g) {
        super.render(leftOffset, topOffset, paintWidth, paintHeight, g);
    }
}
