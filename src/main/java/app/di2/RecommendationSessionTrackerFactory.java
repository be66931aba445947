/*
 * Builds the RecommendationSessionTracker from the launch session interactor, the recommendation
 * events interactor and an ItemsProvider with AppModule.provideRecommendationEventsHandler,
 * keeping that argument order.
 */
package app.di2;

import app.callbacks2.ItemsProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.feature.interactor.LaunchSessionInteractor;
import app.lifecycle2.RecommendationSessionTracker;
import ru.welnonix.domain.interactor.RecommendationEventsInteractor;

public abstract class RecommendationSessionTrackerFactory implements InstanceProvider {

  public static RecommendationSessionTracker provideRecommendationEventsProcessor(AppModule module, LaunchSessionInteractor dependency, RecommendationEventsInteractor dependency2, ItemsProvider provider) {
    // The ItemsProvider type is also an input of RecommendationsInteractorFactory.
    return ProvisionChecks.checkProvidesResult(module.provideRecommendationEventsHandler(dependency, dependency2, provider));
  }
}
