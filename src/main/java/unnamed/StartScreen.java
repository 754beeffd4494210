package unnamed;

/**
 * The start screen: the session's status and the commands to the camera, the uploads list, the
 * account and exit. Session hands its commands to the MIDlet.
 */
public final class StartScreen extends Display {
	private static StartScreen instance;

	private final CaptionItem statusItem;
	final Command cameraCommand = new Command("Chụp ảnh", Command.SCREEN, 1);
	final Command uploadsCommand = new Command("Danh sách gửi", Command.SCREEN, 2);
	final Command accountCommand = new Command("Tài khoản", Command.SCREEN, 3);
	final Command exitCommand = new Command("Thoát", Command.EXIT, 4);

	private StartScreen() {
		super("Trang chủ", ItemConstants.formStyle);
		statusItem = new CaptionItem("Trạng thái", "");
		append(statusItem);
		addCommand(cameraCommand);
		addCommand(uploadsCommand);
		addCommand(accountCommand);
		addCommand(exitCommand);
	}

	/**
	 * The start screen, made on first use; refreshStatus shows the session's status anew.
	 */
	public static synchronized StartScreen getInstance(boolean refreshStatus) {
		if (instance == null) {
			instance = new StartScreen();
		}
		if (refreshStatus) {
			instance.statusItem.setText(Session.getInstance().getStatus());
			instance.refresh();
		}
		return instance;
	}
}
