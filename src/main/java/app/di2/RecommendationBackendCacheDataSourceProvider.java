/*
 * Obtains a RecommendationBackendCacheDataSource from the module with no inputs, and returns the
 * value ProvisionChecks.checkProvidesResult hands back for it.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.RecommendationBackendCacheDataSource;

public abstract class RecommendationBackendCacheDataSourceProvider implements InstanceProvider {
  public static RecommendationBackendCacheDataSource create(RecommendationModule module) {
    return ProvisionChecks.checkProvidesResult(module.provideRecommendationBackendCacheDataSource());
  }
}
