/*
 * Builds the CheckoutAvailabilityProvider from five inputs: the delivery-type check, the
 * current-restaurant lookup, the restaurant-or-address check, the cart service and an
 * IsReadyCheck.
 */
package app.di3;

import app.callbacks2.IsReadyCheck;
import app.cart.command.CheckoutAvailabilityProvider;
import app.cart.storage.CartService;
import restaurant.GetCurrentRestaurantUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import ordertype.IsRestaurantOrAddressSelectedUseCase;

public abstract class OrderServiceProvider implements dagger.internal.Factory {

  /**
   * The five arguments reach provideCartStateUseCase in the declared order; the IsReadyCheck here
   * is the same type that StoreSelectionProvider and CartDishProvider take, and a null result
   * throws.
   */
  public static CheckoutAvailabilityProvider provide(CartModule instance,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      GetCurrentRestaurantUseCase getCurrentRestaurantUseCase,
      IsRestaurantOrAddressSelectedUseCase isRestaurantOrAddressSelectedUseCase,
      CartService cartService, IsReadyCheck isDisposedCheck) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartStateUseCase(isDeliveryOrderTypeSelectedUseCase, getCurrentRestaurantUseCase, isRestaurantOrAddressSelectedUseCase, cartService, isDisposedCheck));
  }
}
