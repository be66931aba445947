/*
 * Builds, through provideInitializeMenuAndRestaurantsStateUseCase, the CompletableSupplier that
 * OrderPriceProvider2 requires, from a relevance filter, a relevance interactor, the initial-state
 * use case of PromoCodeProvider3 and a coordinate-reset use case.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import relevance.RelevanceFilter;
import relevance.RelevanceInteractor;
import restaurant.InitialCurrentRestaurantStateUseCase;
import restaurant.ResetCurrentCoordinatesUseCase;
import startup.CompletableSupplier;

public abstract class OrderHistoryProvider2 implements InstanceProvider {
    public static CompletableSupplier provide(MenuAndRestaurantsInitializationModule module,
            RelevanceFilter relevanceFilter, RelevanceInteractor relevanceInteractor,
            InitialCurrentRestaurantStateUseCase initialStateUseCase,
            ResetCurrentCoordinatesUseCase resetCoordinatesUseCase) {
        // The four inputs go in the order received, and this result must exist before
        // OrderPriceProvider2 runs.
        return (CompletableSupplier) Preconditions.checkProvidesResult(
                module.provideInitializeMenuAndRestaurantsStateUseCase(relevanceFilter, relevanceInteractor,
                        initialStateUseCase, resetCoordinatesUseCase));
    }
}
