/*
 * Builds GetDeliveryInfoRequestUseCase from the restaurant-id lookup for the selected order type
 * and the delivery order type check, using OrdersModule.provideRestaurantIdUseCase.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import usecase.GetDeliveryInfoRequestUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import app.restaurant.usecase.GetRestaurantIdBySelectedOrderTypeUseCase;

public abstract class GetDeliveryInfoRequestUseCaseFactory implements InstanceProvider {

  public static GetDeliveryInfoRequestUseCase provideMenuRepository(
      OrdersModule module,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase
  ) {
    // The restaurant-id lookup is passed before the delivery check, matching the declaration
    // order, and the result is returned after the provision check.
    return ProvisionChecks.checkProvidesResult(module.provideRestaurantIdUseCase(
        getRestaurantIdBySelectedOrderTypeUseCase, isDeliveryOrderTypeSelectedUseCase));
  }
}
