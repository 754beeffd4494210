package unnamed;

/**
 * The sign-in form: a user name field and the sign-in command, which posts the name through
 * ServerSubmitTask. A running gauge shows while the sign-in is under way.
 */
public final class SubmitForm extends BaseForm implements CommandListener {
	private static SubmitForm instance;

	private final TextField nameField;
	private final GaugeItem gauge;
	private final Command submitCommand;
	private final Command backCommand;

	public static SubmitForm getInstance() {
		if (instance == null) {
			instance = new SubmitForm();
		}
		return instance;
	}

	private SubmitForm() {
		super("Đăng nhập", ItemConstants.formStyle);
		nameField = new TextField("Tên người dùng", "", ItemConstants.textFieldStyle);
		append(nameField);
		gauge = new GaugeItem("", false, 0, 0, ItemConstants.gaugeStyle);
		submitCommand = new Command("Đăng nhập", Command.OK, 1);
		backCommand = new Command("Quay lại", Command.BACK, 1);
		addCommand(submitCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	/**
	 * True shows the gauge. False ends the sign-in: the gauge goes, and once a user is signed in
	 * the account screen is shown.
	 */
	public void setSubmitting(boolean submitting) {
		int index = indexOf(gauge);
		if (submitting && index < 0) {
			append(gauge);
		} else if (!submitting && index >= 0) {
			delete(index);
		}
		if (!submitting && HttpClient.getInstance().getUser() != null) {
			DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(AvatarView.getInstance());
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (c == submitCommand) {
			new Thread(new ServerSubmitTask(this, "http://static.media.example/login",
					"name=" + nameField.getText())).start();
		} else if (c == backCommand) {
			DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(StartScreen.getInstance(true));
		}
	}
}
