/*
 * Static setters used to inject the payment step fragment. Each one writes a dependency straight
 * into a field that must be reachable from this package.
 */
package ru.welnonix.feature.cart.pay;

import k7.c_2;

import ru.welnonix.common.message_controller.MessageController;

public abstract class CartPayStepFragmentInjector {
   /**
    * The c_2 argument is stored in the fragment's cartPaymentProvider field.
    */
   public static void injectGateway(CartPayStepFragment instance, c_2 cartPaymentProvider) {
      instance.cartPaymentProvider = cartPaymentProvider;
   }

   public static void injectMessageController(CartPayStepFragment instance, MessageController messageController) {
      instance.messageController = messageController;
   }

   public static void injectPresenterProvider(CartPayStepFragment instance, javax.inject.Provider presenterProvider) {
      instance.presenterProvider = presenterProvider;
   }
}
