/*
 * Static helper that writes a given MessageController into a CartDetailStepDeliveryFragment's
 * messageController field, one assignment per call.
 */
package ru.welnonix.feature.cart.details.delivery.details;

import ru.welnonix.common.message_controller.MessageController;

public abstract class DeliveryFragmentInjector {
   public static void injectMessageController(CartDetailStepDeliveryFragment instance, MessageController messageController) {
      instance.messageController = messageController;
   }
}
