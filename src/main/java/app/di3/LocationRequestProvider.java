/*
 * Builds the GetDeliveryDataUseCase from the cart service and the delivery-order-type check,
 * forwarded in that order to the CartModule's provideCartPriceUseCase, whose result must be
 * non-null or a NullPointerException is thrown.
 */
package app.di3;

import app.cart.command.GetDeliveryDataUseCase;
import app.cart.storage.CartService;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class LocationRequestProvider implements dagger.internal.Factory {

  public static GetDeliveryDataUseCase provide(CartModule instance, CartService cartService,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartPriceUseCase(cartService, isDeliveryOrderTypeSelectedUseCase));
  }
}
