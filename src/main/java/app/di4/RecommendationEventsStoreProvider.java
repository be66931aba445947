/*
 * Builds a CartEventsStream from a RecommendationEventsRepository through
 * RecommendationsUseCaseModule.provideSaveRecommendationEventUseCase and returns the value after
 * Preconditions.checkProvidesResult.
 */
package app.di4;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.recommendations.CartEventsStream;
import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository;

public abstract class RecommendationEventsStoreProvider implements InstanceProvider {

    public static CartEventsStream provideRecommendationEventsStore(
            final RecommendationsUseCaseModule useCaseModule,
            final RecommendationEventsRepository repository) {

        return Preconditions.checkProvidesResult(
                useCaseModule.provideSaveRecommendationEventUseCase(repository)
        );
    }
}
