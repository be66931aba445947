/*
 * Builds a FavoriteDishesFeatureAvailableUseCase by passing an
 * ObserveFavoriteDishesFeatureAvailabilityUseCase to the module's
 * provideFavoriteDishesFeatureAvailableUseCase. It then returns the result of
 * ProvisionChecks.checkProvidesResult on that value.
 */
package app.di2;

import favorites.FavoriteDishesFeatureAvailableUseCase;
import favorites.ObserveFavoriteDishesFeatureAvailabilityUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class MenuProvider implements InstanceProvider {
  public static FavoriteDishesFeatureAvailableUseCase create(
      PricingFactory module,
      ObserveFavoriteDishesFeatureAvailabilityUseCase observeFavoriteDishesFeatureAvailabilityUseCase) {
    return ProvisionChecks.checkProvidesResult(module.provideFavoriteDishesFeatureAvailableUseCase(
        observeFavoriteDishesFeatureAvailabilityUseCase));
  }
}
