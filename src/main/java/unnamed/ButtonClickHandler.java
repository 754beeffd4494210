/*
 * Handles click events by finding the message mapped to the clicked TextLabelItem in the owner's
 * itemMessages. It copies that message's name into the confirm form's title and its tag into its
 * caption, then shows that form.
 */
package unnamed;

final class ButtonClickHandler extends ItemListener {
    private final AvatarView owner;

    ButtonClickHandler(final AvatarView owner) {
        this.owner = owner;
    }

    public final Object handleEvent(final String eventType, final Object sourceItem, final Object context) {
        if (eventType.equals("king.Core.UI.ButtonItem.EVENT_CLICK")) {
            final TextLabelItem item = (TextLabelItem) context;
            // The event context is cast to TextLabelItem and used as the map key.
            final ProtoMessage messageContent = (ProtoMessage) this.owner.itemMessages.get(item);

            owner.confirmForm.setTitle(messageContent.name);
            this.owner.confirmForm.captionField.setText(messageContent.tag);
            DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(this.owner.confirmForm);
        }
        // A new Object is returned for every event, whether it was a click or not.
        return new Object();
    }
}
