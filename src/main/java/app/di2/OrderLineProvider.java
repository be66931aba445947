/*
 * Builds a ClearFavoriteDishesCacheUseCase from a FavoriteDishesRepository, the type
 * AddressProvider.create returns, via the module's provideClearFavoriteDishesUseCase.
 */
package app.di2;

import favorites.ClearFavoriteDishesCacheUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.FavoriteDishesRepository;

public abstract class OrderLineProvider implements InstanceProvider {
  public static ClearFavoriteDishesCacheUseCase create(
      PricingFactory module, FavoriteDishesRepository favoriteDishesRepository) {
    return ProvisionChecks.checkProvidesResult(
        module.provideClearFavoriteDishesUseCase(favoriteDishesRepository));
  }
}
