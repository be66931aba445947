/*
 * Builds a CrownsGameRemoteDataSource from a ShakeCrownApi, the type ShopProvider.create returns;
 * InteractorProvider.create then takes the data source type built here.
 */
package app.di2;

import app.network.api.ShakeCrownApi;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.CrownsGameRemoteDataSource;

public abstract class NetworkSourceFactoryProvider implements InstanceProvider {
  public static CrownsGameRemoteDataSource create(
      CrownsGameModule module, ShakeCrownApi shakeCrownApi) {
    return ProvisionChecks.checkProvidesResult(module.provideCrownsGameRemoteDataSource(shakeCrownApi));
  }
}
