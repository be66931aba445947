/*
 * Builds a RecommendationEventPublisher from a RecommendationEventsRepository through
 * RecommendationsUseCaseModule.provideClearRecommendationEventsUseCase and returns the value after
 * Preconditions.checkProvidesResult.
 */
package app.di4;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.recommendations.RecommendationEventPublisher;
import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository;

public abstract class RecommendationEventsCacheProvider implements InstanceProvider {

    public static RecommendationEventPublisher provideRecommendationEventsCache(
            final RecommendationsUseCaseModule useCaseModule,
            final RecommendationEventsRepository repository) {

        return Preconditions.checkProvidesResult(
                useCaseModule.provideClearRecommendationEventsUseCase(repository)
        );
    }
}
