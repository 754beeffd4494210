package unnamed;

/**
 * A screen that others return to (the start screen, the camera screen).
 */
public class Display extends BaseForm {
	public Display(String title, AttributeMap style) {
		super(title, style);
	}
}
