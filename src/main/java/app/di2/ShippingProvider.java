/*
 * Builds a GetDishesRequestInfoUseCase2 via the module's provideGetDishesRequestInfoUseCase from
 * five collaborators covering order type, location, auth session, cart addresses and the current
 * restaurant. The AuthSessionInteractor is the type UserProvider.create returns, so that factory
 * runs earlier when the two are chained.
 */
package app.di2;

import app.interactor.CartAddressesInteractor;
import availability.GetDishesRequestInfoUseCase2;
import app.feature.interactor.AuthSessionInteractor;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.LocationInteractor;
import restaurant.GetCurrentRestaurantUseCase;

public abstract class ShippingProvider implements InstanceProvider {
  public static GetDishesRequestInfoUseCase2 create(
      PricingFactory module,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      LocationInteractor locationInteractor,
      AuthSessionInteractor authSessionInteractor,
      CartAddressesInteractor cartAddressesInteractor,
      GetCurrentRestaurantUseCase getCurrentRestaurantUseCase) {
    // The arguments pass through unchanged and in declaration order, with nothing cached.
    return ProvisionChecks.checkProvidesResult(module.provideGetDishesRequestInfoUseCase(
        isDeliveryOrderTypeSelectedUseCase,
        locationInteractor,
        authSessionInteractor,
        cartAddressesInteractor,
        getCurrentRestaurantUseCase));
  }
}
