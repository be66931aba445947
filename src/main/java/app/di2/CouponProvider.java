/*
 * Creates a FavoriteApi from a NetworkClient; ProductSourceProvider.create needs this API type to
 * build its FavoriteDishesSource.
 */
package app.di2;

import app.network.api.FavoriteApi;
import app.network2.NetworkClient;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class CouponProvider implements InstanceProvider {
  public static FavoriteApi create(PricingFactory module, NetworkClient networkClient) {
    return ProvisionChecks.checkProvidesResult(module.provideFavoriteDishesApi(networkClient));
  }
}
