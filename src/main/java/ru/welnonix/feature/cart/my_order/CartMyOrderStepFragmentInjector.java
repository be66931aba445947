/*
 * Static setters that put the message controller and the presenter provider into the step
 * fragment's fields, which must be reachable from this package.
 */
package ru.welnonix.feature.cart.my_order;

import ru.welnonix.common.message_controller.MessageController;

public abstract class CartMyOrderStepFragmentInjector {
   public static void injectMessageController(CartMyOrderStepFragment instance, MessageController messageController) {
      instance.messageController = messageController;
   }

   public static void injectPresenterProvider(CartMyOrderStepFragment instance, javax.inject.Provider presenterProvider) {
      instance.presenterProvider = presenterProvider;
   }
}
