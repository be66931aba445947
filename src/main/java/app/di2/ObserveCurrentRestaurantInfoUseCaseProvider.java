package app.di2;

import restaurant.DeliveryRestaurantDataStreamUseCase;
import restaurant.GetRestaurantByIdUseCase;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import restaurant.ObserveCurrentRestaurantInfoUseCase;
import restaurant.ObserveCurrentRestaurantUseCase;

/**
 * Builds ObserveCurrentRestaurantInfoUseCase through provideObserveRestaurantDataUseCase; the
 * module method name differs from the returned type.
 */
public abstract class ObserveCurrentRestaurantInfoUseCaseProvider implements u3.b_2 {
  public static ObserveCurrentRestaurantInfoUseCase provide(
      RestaurantModule restaurantModule,
      ObserveCurrentRestaurantUseCase observeCurrentRestaurantUseCase,
      DeliveryRestaurantDataStreamUseCase deliveryRestaurantDataStreamUseCase,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase,
      GetRestaurantByIdUseCase getRestaurantByIdUseCase) {
    // Combines the current, delivery and by-id restaurant sources with the order-type id lookup.
    return u3.e_2.d(restaurantModule.provideObserveRestaurantDataUseCase(observeCurrentRestaurantUseCase, deliveryRestaurantDataStreamUseCase, getRestaurantIdBySelectedOrderTypeUseCase, getRestaurantByIdUseCase));
  }
}
