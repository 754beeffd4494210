package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p>A form showing the shot image and providing the main functions of the app. Implements
 *  {@link CommandListener}.</p>
 */
public final class ShotForm extends BaseForm implements CommandListener {

    /**
     * A command of sending the data to the server.
     */
    Command                  sendCommand;

    /**
     * A command of setting the image name.
     */
    Command                  nameCommand;
    
    /**
     * A command of set tags.
     */
    Command                  tagCommand;

    /**
     * A command of saving to device.
     */
    Command                     saveToDeviceCommand;

    // The display transferred to the application.
    Display               display;
    /**
     * Timeout -2 is set on the popup created below.
     */
    private PopupMessage        /** The message popup. */
            messagePopup;
    
    /** The item of image preview. */
    ImageItem               previewItem;

    /** Forms of tag and name, confirmation inputs */
    TextField nameField, tagField;
    ConfirmForm nameInput, tagInput, confirmInput;

    /** Screen for choosing where to save the image. */
    private FileBrowser fileBrowser;
    ImageData pendingData; 
    
    private ListenerRegistry commandListener;
    /**
     * Class constructor with a title of form, the display and a style.
     * @param title The title of form;
     * @param display The display used to show the other screens;
     */
    public ShotForm(String title, Display display, AttributeMap style) throws IOException {
        super( title, style);
        this.display = display;

        messagePopup = new PopupMessage("Thông báo", "", null,
                ItemConstants.popupStyle);
        messagePopup.setTimeout(-2);
       
        fileBrowser = new FileBrowser(display, ItemConstants.browserStyle);
        pendingData = null;
        // Init preview item
        Image img = Image.createImage("/uShot.png");
        
        // adjust size of image
 
        int w = DisplayManager.getScreenWidth();
        // Integer division happens first, so widths step by 68. For example, a screen 240 wide
        // gives 2 * 68 = 136.
        w = w / 100 * 68;
        // Height keeps the aspect ratio. For example, a 100x80 image at w = 136 gives 80 * 136 /
        // 100 = 108.
        int h = img.getHeight() * w / (img.getWidth());
        Image thumb = ShotForm.scaleImage(img, w, h);

        previewItem = new ImageItem("", thumb, 16387, null, ItemConstants.imageStyle);
        this.append(previewItem);
        
        
        nameField = new TextField("Tên Ảnh: ", "", ItemConstants.textFieldStyle);
        nameField.setEditable(false);

        this.append(nameField);
        tagField = new TextField("Tag: ", "", ItemConstants.textFieldStyle);
        tagField.setEditable(false);

        this.append(tagField);

        //confirm form init
        nameInput = new ConfirmForm("Tên Ảnh", "", "", 0, display, ItemConstants.dialogStyle);
        tagInput = new ConfirmForm("Tags", "", "Nội dung Tag, dùng dấu phẩy để phân cách", 0, display, ItemConstants.dialogStyle);
        confirmInput = new ConfirmForm("Xác nhận", "", "Gửi dữ liệu lên máy chủ?", 1, display, ItemConstants.dialogStyle);
        // Init Commands
        sendCommand = new Command("Gửi", 8, 5);
        nameCommand = new Command("Tên Ảnh", 8, 5);
        tagCommand = new Command("Tag", 8, 5);
        saveToDeviceCommand = new Command("Lưu vào máy", 8, 5);
  
        this.setCommandListener(this);
        
        // All three dialogs share one registry: OK from each and cancel from confirmInput.
        commandListener = new ListenerRegistry(this);
        commandListener.register("king.Shot.Forms.FrmPopupMessage.EVENT_ON_OK", nameInput, this);
        commandListener.register("king.Shot.Forms.FrmPopupMessage.EVENT_ON_OK", tagInput, this);
        commandListener.register("king.Shot.Forms.FrmPopupMessage.EVENT_ON_OK", confirmInput, this);
        commandListener.register("king.Shot.Forms.FrmPopupMessage.EVENT_ON_CANCEL", confirmInput, this);
        nameInput.listeners = commandListener;
        tagInput.listeners = commandListener;
        confirmInput.listeners = commandListener;
    }

    /**
     * Two-pass nearest-neighbour scale: columns first into a temp image at source height, then
     * rows. Width and height must be positive.
     */
    private static Image scaleImage( final Image source, final int width, final int height ) {
        final int srcWidth = source.getWidth();    // ширина оригинала
        final int srcHeight = source.getHeight();     // высота оригинала
        int line;
        int offsX = 0;
        int offsY = 0;
        
        Image temp = Image.createImage(width, srcHeight);
        Graphics g = temp.getGraphics();

        // The step is in 16.16 fixed point, starting half a step in so each pixel samples its
        // source centre. For example, 200 to 100 gives a step of 131072 and a start of 65536.
        line = ( srcWidth << 16 ) / width;
        offsX = line / 2;
        
        for ( int x = 0; x < width; x++, offsX += line ) {
            g.setClip( x, 0, 1, srcHeight );
            // The one-pixel clip lets only source column offsX >> 16 land at x. For example, at x
            // = 0 that is column 1.
            g.drawImage(source, x - ( offsX >> 16 ), 0, Graphics.TOP | Graphics.LEFT );
        }

        Image output = Image.createImage(width, height);

        g = output.getGraphics();

        line = ( srcHeight << 16 ) / height;
        offsY = line / 2;
        for (int y = 0; y < height; y++, offsY += line ) {
            g.setClip(0, y, width, 1);
            g.drawImage(temp, 0,  y - (offsY >> 16), Graphics.TOP | Graphics.LEFT);
        }
        return output;

    }
  

    /**
     * The checks are independent ifs, and only one of them matches a given command.
     */
    public final void commandAction(Command command, Displayable displayable) {

        // Send button
        if (command == sendCommand) {

            DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(confirmInput);
        }
        
        if (command == nameCommand) {

            nameInput.setStatusText(nameField.getText());
            DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(nameInput); 
        }
        
        if (command == tagCommand) {
            tagInput.setStatusText(tagField.getText());
            DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(tagInput); 
        }
        
        if (command == saveToDeviceCommand) {
            // Saving to the device needs a non-blank name. Otherwise a popup is shown and nothing
            // else happens.
            if (nameField.getText().trim().equals("")) {
                messagePopup.setMessage("Bạn phải điền tên của ảnh trước khi lưu ảnh vào máy");
                DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(messagePopup);
                return;
            }
            // The browser reads the shot's name and recordId when saving, so pendingData is handed
            // over before the browser is shown.
            fileBrowser.shot = pendingData;
            DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(fileBrowser);
        }
    }
}
