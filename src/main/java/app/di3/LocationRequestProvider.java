package app.di3;

import app.cart.command.GetDeliveryDataUseCase;
import app.cart.storage.CartService;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class LocationRequestProvider implements u3.b_2 {

  /**
   * Uses the cart service and the delivery order-type check to build the GetDeliveryDataUseCase.
   */
  public static GetDeliveryDataUseCase provide(CartModule instance, CartService cartService,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase) {
    return u3.e_2.d(instance.provideCartPriceUseCase(cartService, isDeliveryOrderTypeSelectedUseCase));
  }
}
