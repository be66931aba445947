/*
 * Static helper that assigns the dialog's presenter provider field, which must be visible from
 * this package.
 */
package ru.welnonix.feature.cart.my_order;

public abstract class CartClearCartDialogInjector {
   public static void injectPresenterProvider(CartClearCartSlideDownDialog instance, javax.inject.Provider presenterProvider) {
      instance.presenterProvider = presenterProvider;
   }
}
