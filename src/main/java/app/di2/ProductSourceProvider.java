/*
 * Builds a FavoriteDishesSource from a FavoriteApi, the type CouponProvider.create returns;
 * AddressProvider.create then consumes the source type produced here.
 */
package app.di2;

import app.network.api.FavoriteApi;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.FavoriteDishesSource;

public abstract class ProductSourceProvider implements InstanceProvider {
  public static FavoriteDishesSource create(
      PricingFactory module, FavoriteApi favoriteApi) {
    return ProvisionChecks.checkProvidesResult(module.provideFavoriteDishesRemoteDataSource(favoriteApi));
  }
}
