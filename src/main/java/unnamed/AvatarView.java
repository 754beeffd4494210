package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The account screen: the user's name over the avatar, then one button per message the server
 * sent. Firing a button opens confirmForm with the message's name and tag.
 */
public final class AvatarView extends BaseForm implements CommandListener {
	private static AvatarView instance;
	/** Every ProtoMessage received, also those from before the screen existed. */
	private static final Vector messages = new Vector();

	User user;
	SplitItem avatarItem;
	ConfirmForm confirmForm;
	/** Each message button (TextLabelItem) → its ProtoMessage. */
	final Hashtable itemMessages = new Hashtable();
	private final ButtonClickHandler clickHandler;
	private final Command backCommand;

	/** Made once a user is signed in; the avatar is fetched when it is first opened. */
	public static AvatarView getInstance() {
		synchronized (messages) {
			if (instance == null) {
				instance = new AvatarView();
				new Thread(new AvatarLoader(instance)).start();
			}
		}
		return instance;
	}

	private AvatarView() {
		super("Tài khoản", ItemConstants.formStyle);
		user = HttpClient.getInstance().getUser();
		avatarItem = new SplitItem(user.name, "", ItemConstants.imageStyle);
		append(avatarItem);
		clickHandler = new ButtonClickHandler(this);
		// Its accept returns to this screen (CommandHandler, as confirmForm has no listeners).
		confirmForm = new ConfirmForm("Tin nhắn", "", "", 2, this, ItemConstants.dialogStyle);
		for (int i = 0; i < messages.size(); i++) {
			list((ProtoMessage) messages.elementAt(i));
		}
		backCommand = new Command("Quay lại", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	private void list(ProtoMessage message) {
		TextLabelItem item = new TextLabelItem(message.name, ItemConstants.BUTTON_STYLE);
		itemMessages.put(item, message);
		clickHandler.register("king.Core.UI.ButtonItem.EVENT_CLICK", item, item);
		item.listener = clickHandler;
		append(item);
	}

	/** The consumer of received ProtoMessages (record type 20). */
	static RecordConsumer messageConsumer() {
		return new RecordConsumer() {
			public void accept(ProtoRecord record) {
				synchronized (messages) {
					messages.addElement(record);
					if (instance != null) {
						instance.list((ProtoMessage) record);
					}
				}
			}
		};
	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(StartScreen.getInstance(true));
		}
	}
}
