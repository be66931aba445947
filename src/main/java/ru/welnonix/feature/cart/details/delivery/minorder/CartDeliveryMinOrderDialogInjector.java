/*
 * Static helper that stores a presenter Provider in the min-order dialog's presenterProvider
 * field; the provider itself is kept, not a presenter.
 */
package ru.welnonix.feature.cart.details.delivery.minorder;

import javax.inject.Provider;

public abstract class CartDeliveryMinOrderDialogInjector {
   public static void injectPresenterProvider(CartDeliveryMinOrderPriceSlideDownDialog instance, Provider presenterProvider) {
      instance.presenterProvider = presenterProvider;
   }
}
