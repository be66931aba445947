/*
 * Puts the given MessageController straight into the dialog's messageController field; the value
 * is not checked, so a null is stored.
 */
package ru.welnonix.feature.menu.delivery_offer;

import ru.welnonix.common.message_controller.MessageController;

public abstract class DeliveryOfferInfoSlideDownDialogMembersInjector {
    public static void injectMessageController(DeliveryOfferInfoSlideDownDialog instance, MessageController messageController) {
        instance.messageController = messageController;
    }
}
