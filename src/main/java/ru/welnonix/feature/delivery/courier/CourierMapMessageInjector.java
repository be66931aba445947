/*
 * Assigns the given MessageController directly to the courier map fragment's messageController
 * field, without a null check.
 */
package ru.welnonix.feature.delivery.courier;

import ru.welnonix.common.message_controller.MessageController;

public abstract class CourierMapMessageInjector {
    public static void setMessageController(CourierMapFragment courierMapFragment, MessageController messageController) {
        courierMapFragment.messageController = messageController;
    }
}
