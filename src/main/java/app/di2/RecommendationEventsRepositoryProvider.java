/*
 * Builds a RecommendationEventsRepository from a RecommendationEventRemoteDataSource, the type
 * RecommendationEventsSourceProvider.create returns. RecommendationEventsInteractorProvider.create
 * then takes the repository type produced here as its first collaborator.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.RecommendationEventRemoteDataSource;
import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository;

public abstract class RecommendationEventsRepositoryProvider implements InstanceProvider {
  public static RecommendationEventsRepository create(
      RecommendationModule module, RecommendationEventRemoteDataSource remoteDataSource) {
    return ProvisionChecks.checkProvidesResult(
        module.provideRecommendationEventsRepository(remoteDataSource));
  }
}
