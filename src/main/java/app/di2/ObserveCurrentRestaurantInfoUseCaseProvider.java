/*
 * Builds ObserveCurrentRestaurantInfoUseCase from four restaurant use cases via
 * RestaurantModule.provideObserveRestaurantDataUseCase. Two of them,
 * ObserveCurrentRestaurantUseCase and DeliveryRestaurantDataStreamUseCase, come from providers
 * that both sit on CurrentRestaurantRepository2. The other two are
 * GetRestaurantIdBySelectedOrderTypeUseCase and GetRestaurantByIdUseCase.
 */
package app.di2;

import restaurant.DeliveryRestaurantDataStreamUseCase;
import restaurant.GetRestaurantByIdUseCase;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import restaurant.ObserveCurrentRestaurantInfoUseCase;
import restaurant.ObserveCurrentRestaurantUseCase;

public abstract class ObserveCurrentRestaurantInfoUseCaseProvider implements dagger.internal.Factory {
  public static ObserveCurrentRestaurantInfoUseCase provide(
      RestaurantModule restaurantModule,
      ObserveCurrentRestaurantUseCase observeCurrentRestaurantUseCase,
      DeliveryRestaurantDataStreamUseCase deliveryRestaurantDataStreamUseCase,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase,
      GetRestaurantByIdUseCase getRestaurantByIdUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideObserveRestaurantDataUseCase(observeCurrentRestaurantUseCase, deliveryRestaurantDataStreamUseCase, getRestaurantIdBySelectedOrderTypeUseCase, getRestaurantByIdUseCase));
  }
}
