package unnamed;

/**
 * An item placed below the row of a SplitContainer.
 */
public abstract class GameScreen extends Content {
}
