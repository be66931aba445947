/*
 * Creates a ShakeCrownApi from a NetworkClient; NetworkSourceFactoryProvider.create takes this API
 * type to build its CrownsGameRemoteDataSource.
 */
package app.di2;

import app.network.api.ShakeCrownApi;
import app.network2.NetworkClient;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class ShopProvider implements InstanceProvider {
  public static ShakeCrownApi create(CrownsGameModule module, NetworkClient networkClient) {
    return ProvisionChecks.checkProvidesResult(module.provideCrownsGameApi(networkClient));
  }
}
