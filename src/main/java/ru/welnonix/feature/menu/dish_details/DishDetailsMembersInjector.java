/*
 * Static setter writing a MessageController into the dialog's package-visible messageController
 * field.
 */
package ru.welnonix.feature.menu.dish_details;

import ru.welnonix.common.message_controller.MessageController;

public abstract class DishDetailsMembersInjector {
    public static void setMessageController(DishDetailsSlideDownDialog instance, MessageController messageController) {instance.messageController = messageController;}
}
