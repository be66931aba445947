/*
 * Builds an OrderAddressRequirementUseCase from an AddressRequirementCondition and an
 * IsRestaurantSelectedUseCase. ReviewSummaryProvider.create takes the resulting use case type, so
 * this one is built first when they are chained.
 */
package app.di2;

import conditions.AddressRequirementCondition;
import order.OrderAddressRequirementUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import restaurant.IsRestaurantSelectedUseCase;

public abstract class FavoritesProvider implements InstanceProvider {
  public static OrderAddressRequirementUseCase create(
      OrdersModule module,
      AddressRequirementCondition addressRequirementCondition,
      IsRestaurantSelectedUseCase isRestaurantSelectedUseCase) {
    return ProvisionChecks.checkProvidesResult(module.provideOrderAddressRequirementUseCase(
        addressRequirementCondition,
        isRestaurantSelectedUseCase));
  }
}
