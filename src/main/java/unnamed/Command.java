package unnamed;

/**
 * A soft-key command of the toolkit's screens.
 */
public class Command extends javax.microedition.lcdui.Command {
	public AttributeMap style;

	public Command(String label, int type, int priority) {
		super(label, type, priority);
	}
}
