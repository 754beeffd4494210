package unnamed;

/**
 * The pointer state handed to animate and update.
 */
public final class PointerEvent {
}
