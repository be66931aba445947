/*
 * Static setter that assigns an ErrorHandler to an existing min-order presenter's errorHandler
 * field.
 */
package ru.welnonix.feature.cart.details.delivery.minorder;

import ru.welnonix.common.error.handler.ErrorHandler;

public abstract class CartDeliveryMinOrderPresenterInjector {
   public static void injectErrorHandler(CartDeliveryMinOrderPricePresenter instance, ErrorHandler errorHandler) {
      instance.errorHandler = errorHandler;
   }
}
