/*
 * Builds a RecommendationEventSender from the recommendation events interactor through
 * RecommendationsUseCaseModule and returns the value after Preconditions.checkProvidesResult.
 */
package app.di4;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import recommendation.RecommendationEventSender;
import ru.welnonix.domain.interactor.RecommendationEventsInteractor;

public abstract class RecommendationEventsProvider implements InstanceProvider {

    public static RecommendationEventSender provideRecommendationEvents(
            final RecommendationsUseCaseModule useCaseModule,
            final RecommendationEventsInteractor interactor) {

        return Preconditions.checkProvidesResult(
                useCaseModule.provideRecommendationEventsUseCase(interactor)
        );
    }
}
