/*
 * Builds an ActionLogRemoteDataSource from an ActionLogApi, the type UserCouponProvider.create
 * returns, through the module's provideNetworkDataSource.
 */
package app.di2;

import app.network.api.ActionLogApi;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.ActionLogRemoteDataSource;

public abstract class NetworkSourceProvider implements InstanceProvider {
  public static ActionLogRemoteDataSource create(
      NetworkDataModule module, ActionLogApi actionLogApi) {
    return ProvisionChecks.checkProvidesResult(module.provideNetworkDataSource(actionLogApi));
  }
}
