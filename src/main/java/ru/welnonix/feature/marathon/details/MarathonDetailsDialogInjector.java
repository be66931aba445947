/*
 * Writes a MessageController straight into the messageController field of a
 * MarathonDetailsSlideDownDialog during injection.
 */
package ru.welnonix.feature.marathon.details;

import ru.welnonix.common.message_controller.MessageController;

public abstract class MarathonDetailsDialogInjector {
    public static void setMessageController(MarathonDetailsSlideDownDialog instance, MessageController messageController) {
        instance.messageController = messageController;
    }
}
