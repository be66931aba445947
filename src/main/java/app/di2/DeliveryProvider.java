/*
 * Builds an AppLifecycleInteractor from an ObserveFavoriteDishesUpdateRequestUseCase and an
 * UpdateFavoriteDishesUseCase2 via the module's provideFavoriteDishesUpdateFlow. It then returns
 * the value ProvisionChecks.checkProvidesResult hands back.
 */
package app.di2;

import favorites.ObserveFavoriteDishesUpdateRequestUseCase;
import favorites.UpdateFavoriteDishesUseCase2;
import lifecycle.AppLifecycleInteractor;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class DeliveryProvider implements InstanceProvider {
  public static AppLifecycleInteractor create(
      PricingFactory module,
      ObserveFavoriteDishesUpdateRequestUseCase observeFavoriteDishesUpdateRequestUseCase,
      UpdateFavoriteDishesUseCase2 updateFavoriteDishesUseCase) {
    // A null module throws NullPointerException here, before the result check runs.
    return ProvisionChecks.checkProvidesResult(module.provideFavoriteDishesUpdateFlow(
        observeFavoriteDishesUpdateRequestUseCase,
        updateFavoriteDishesUseCase));
  }
}
