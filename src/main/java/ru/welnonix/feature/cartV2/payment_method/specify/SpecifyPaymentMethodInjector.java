/*
 * Static member-injection helper that sets SpecifyPaymentMethodActivity's messageController field
 * directly to the given MessageController, overwriting any earlier value.
 */
package ru.welnonix.feature.cartV2.payment_method.specify;

import ru.welnonix.common.message_controller.MessageController;

public abstract class SpecifyPaymentMethodInjector {
  public static void injectMessageController(SpecifyPaymentMethodActivity thatInstance,
      MessageController messageController) {
    thatInstance.messageController = messageController;
  }
}
