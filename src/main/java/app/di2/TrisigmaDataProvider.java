/*
 * Builds a FeatureRepository from a TrisigmaRemoteDataSource through the module's
 * provideTrisigmaRepository, returning the value ProvisionChecks.checkProvidesResult hands back.
 */
package app.di2;

import app.features.FeatureRepository;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.TrisigmaRemoteDataSource;

public abstract class TrisigmaDataProvider implements InstanceProvider {
  public static FeatureRepository create(
      TrisigmaModule module, TrisigmaRemoteDataSource remoteDataSource) {
    return ProvisionChecks.checkProvidesResult(module.provideTrisigmaRepository(remoteDataSource));
  }
}
