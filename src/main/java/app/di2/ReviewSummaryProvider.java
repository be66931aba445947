/*
 * Builds an IsRestaurantOrAddressSelectedUseCase from two inputs, forwarded in declaration order
 * to provideDeliveryOrderAddressUseCase. The inputs are an OrderAddressRequirementUseCase, the
 * type FavoritesProvider.create returns, and an IsDeliveryOrderTypeSelectedUseCase.
 */
package app.di2;

import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import ordertype.IsRestaurantOrAddressSelectedUseCase;
import order.OrderAddressRequirementUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class ReviewSummaryProvider implements InstanceProvider {
  public static IsRestaurantOrAddressSelectedUseCase create(
      OrdersModule module,
      OrderAddressRequirementUseCase orderAddressRequirementUseCase,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase) {
    return ProvisionChecks.checkProvidesResult(module.provideDeliveryOrderAddressUseCase(
        orderAddressRequirementUseCase,
        isDeliveryOrderTypeSelectedUseCase));
  }
}
