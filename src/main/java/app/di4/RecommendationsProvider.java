/*
 * Produces a RecommendationsSource by handing the recommendations interactor, an empty-cart check
 * and a DefaultRecommendationsUseCase to
 * RecommendationsUseCaseModule.provideDefaultRecommendationsUseCase, then returns the checked
 * result.
 */
package app.di4;

import app.cart.command.IsCartEmptyUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.recommendations.DefaultRecommendationsUseCase;
import app.recommendations.RecommendationsSource;
import ru.welnonix.domain.interactor.RecommendationsInteractor;

public abstract class RecommendationsProvider implements InstanceProvider {

    public static RecommendationsSource provideRecommendations(
            final RecommendationsUseCaseModule useCaseModule,
            final RecommendationsInteractor interactor,
            final IsCartEmptyUseCase isCartEmpty,
            final DefaultRecommendationsUseCase defaultRecommendations) {

        // The three inputs are forwarded unchanged and in this order; the module decides how they
        // combine.
        return Preconditions.checkProvidesResult(
                useCaseModule.provideDefaultRecommendationsUseCase(interactor, isCartEmpty, defaultRecommendations)
        );
    }
}
