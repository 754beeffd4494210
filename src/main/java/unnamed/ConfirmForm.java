/*
 * Form that builds a caption, a text field and accept and cancel buttons, then appends only the
 * subset chosen by mode. Both buttons report clicks to one CommandHandler created with this form,
 * which passes itself as the registration context.
 */
package unnamed;

public final class ConfirmForm extends BaseForm {

    private int mode;
    private String titleText;
    private String captionText;
    TextField textField;
    CaptionItem captionField;
    TextLabelItem acceptCommand;
    TextLabelItem cancelCommand;
    ItemListener listeners;
    Displayable listener;
    private CommandHandler clickHandler;

    public ConfirmForm(String frmID, String frmTitle, String defaultCaption,
            int mode, Displayable listener, AttributeMap attrs) {
        super(frmID, attrs);

        this.titleText = frmTitle;
        this.captionText = defaultCaption;
        this.mode = mode;
        // The listener is only stored here; the buttons report to clickHandler instead.
        this.listener = listener;

        this.textField = new TextField("", titleText, 50, 0, ItemConstants.textFieldStyle);
        this.captionField = new CaptionItem("", captionText);
        // Both buttons share clickHandler as their listener and are registered for the click
        // event.
        this.acceptCommand = new TextLabelItem("Chấp Nhận", ItemConstants.BUTTON_STYLE);
        this.cancelCommand = new TextLabelItem("Hủy", ItemConstants.BUTTON_STYLE);
        // The handler must exist before the register calls and listener assignments below use it.
        this.clickHandler = new CommandHandler(this);

        clickHandler.register("king.Core.UI.ButtonItem.EVENT_CLICK",
                this.acceptCommand, this);
        clickHandler.register("king.Core.UI.ButtonItem.EVENT_CLICK",
                this.cancelCommand, this);
        this.acceptCommand.listener = this.clickHandler;
        this.cancelCommand.listener = this.clickHandler;

        // Mode 0 shows caption, text field and accept; mode 1 shows caption, accept and cancel;
        // mode 2 shows caption and accept. Any other value appends nothing, leaving the form
        // empty.
        switch (this.mode) {
            case 0:
                this.append(this.captionField);
                this.append(this.textField);
                this.append(this.acceptCommand);
                break;
            case 1:
                this.append(this.captionField);
                this.append(this.acceptCommand);
                this.append(this.cancelCommand);
                break;
            case 2:
                this.append(this.captionField);
                this.append(this.acceptCommand);
                break;
        }
    }

    /**
     * Writes into textField, which is visible only in mode 0; in other modes the text is set but
     * not shown.
     */
    public void setStatusText(String err) {
        this.textField.setText(err);
    }
}
