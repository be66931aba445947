/*
 * Assigns the given MessageController straight into the fragment's messageController field, with
 * no null check.
 */
package ru.welnonix.feature.delivery.address.my_addresses;

import ru.welnonix.common.message_controller.MessageController;

public abstract class MyAddressesMessageInjector {
    public static void setMessageController(MyAddressesFragment myAddressesFragment, MessageController messageController) {
        myAddressesFragment.messageController = messageController;
    }
}
