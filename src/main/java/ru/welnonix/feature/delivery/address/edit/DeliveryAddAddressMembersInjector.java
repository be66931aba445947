/*
 * Static helper that writes the given MessageController into the fragment's messageController
 * field, with no null check.
 */
package ru.welnonix.feature.delivery.address.edit;

import ru.welnonix.common.message_controller.MessageController;

public abstract class DeliveryAddAddressMembersInjector {

   public static void injectMessageController(DeliveryAddAddressFragment target, MessageController messageController) {
      target.messageController = messageController;
   }
}
