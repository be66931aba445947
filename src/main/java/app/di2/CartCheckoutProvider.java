/*
 * Assembles an IsRestaurantOrAddressSelectedAndAvailableUseCase from six restaurant, order-type
 * and availability collaborators. It hands them, in declaration order, to the module's
 * provideOrderSubmitAvailabilityUseCase, then returns the result of
 * ProvisionChecks.checkProvidesResult on that value.
 */
package app.di2;

import conditions.OrderAvailabilityCondition;
import ordertype.GetCurrentOrderTypeUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import order.IsRestaurantOrAddressSelectedAndAvailableUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import restaurant.GetCurrentRestaurantUseCase;
import restaurant.HasRestaurantCorrectLongIdUseCase;
import restaurant.IsTakeOutOrderAvailableUseCase;

public abstract class CartCheckoutProvider implements InstanceProvider {
  public static IsRestaurantOrAddressSelectedAndAvailableUseCase create(
      OrdersModule module,
      GetCurrentRestaurantUseCase getCurrentRestaurantUseCase,
      GetCurrentOrderTypeUseCase getCurrentOrderTypeUseCase,
      HasRestaurantCorrectLongIdUseCase hasRestaurantCorrectLongIdUseCase,
      IsTakeOutOrderAvailableUseCase isTakeOutOrderAvailableUseCase,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      OrderAvailabilityCondition orderAvailabilityCondition) {
    // The six arguments are forwarded positionally and unchanged. Nothing is cached, so each
    // create call asks the module again, and whether callers share one instance depends on the
    // module or the caller. A null module throws NullPointerException here, before
    // checkProvidesResult runs.
    return ProvisionChecks.checkProvidesResult(module.provideOrderSubmitAvailabilityUseCase(
        getCurrentRestaurantUseCase,
        getCurrentOrderTypeUseCase,
        hasRestaurantCorrectLongIdUseCase,
        isTakeOutOrderAvailableUseCase,
        isDeliveryOrderTypeSelectedUseCase,
        orderAvailabilityCondition));
  }
}
