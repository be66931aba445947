/*
 * Creates an ActionLogApi from a NetworkClient; NetworkSourceProvider.create takes this API type
 * to build its ActionLogRemoteDataSource.
 */
package app.di2;

import app.network.api.ActionLogApi;
import app.network2.NetworkClient;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class UserCouponProvider implements InstanceProvider {
  public static ActionLogApi create(NetworkDataModule module, NetworkClient networkClient) {
    return ProvisionChecks.checkProvidesResult(module.provideNetworkDataApi(networkClient));
  }
}
