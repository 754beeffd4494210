package unnamed;

/**
 * A screen of items.
 */
public class BaseForm extends ItemScreen {
	public BaseForm(String title, AttributeMap style) {
		super(title, style);
	}
}
