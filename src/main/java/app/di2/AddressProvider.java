/*
 * Builds a FavoriteDishesRepository. It passes a FavoriteDishesSource, the type
 * ProductSourceProvider.create returns, to the module's provideFavoriteDishesRepository, then
 * through ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.FavoriteDishesRepository;
import ru.welnonix.data.network.source.FavoriteDishesSource;

public abstract class AddressProvider implements InstanceProvider {
  public static FavoriteDishesRepository create(
      PricingFactory module, FavoriteDishesSource favoriteDishesSource) {
    return ProvisionChecks.checkProvidesResult(
        module.provideFavoriteDishesRepository(favoriteDishesSource));
  }
}
