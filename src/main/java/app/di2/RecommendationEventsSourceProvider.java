/*
 * Builds a RecommendationEventRemoteDataSource from a RecSystemEventApi, the type
 * AutofillProvider.create returns; RecommendationEventsRepositoryProvider.create consumes the data
 * source type built here.
 */
package app.di2;

import app.network.api.RecSystemEventApi;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.RecommendationEventRemoteDataSource;

public abstract class RecommendationEventsSourceProvider implements InstanceProvider {
  public static RecommendationEventRemoteDataSource create(
      RecommendationModule module, RecSystemEventApi recSystemEventApi) {
    return ProvisionChecks.checkProvidesResult(module.provideRecommendationEventsRemoteDataSource(
        recSystemEventApi));
  }
}
