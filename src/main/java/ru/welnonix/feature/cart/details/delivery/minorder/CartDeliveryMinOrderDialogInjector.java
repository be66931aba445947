package ru.welnonix.feature.cart.details.delivery.minorder;

import M3.a_2;

public abstract class CartDeliveryMinOrderDialogInjector {
   /**
    * Stores the provider as given, with no null check.
    */
   public static void injectPresenterProvider(CartDeliveryMinOrderPriceSlideDownDialog instance, a_2 presenterProvider) {
      instance.presenterProvider = presenterProvider;
   }
}
