/*
 * Assembles OffersSingleFetcher through OffersModule's provideGetWelcomeOffersUseCase from six
 * inputs, one of them the current-restaurant use case that MenuStateProvider supplies.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.offers.OffersSingleFetcher;
import repository.LocationInteractor;
import repository.OffersRepository;
import restaurant.GetCurrentRestaurantUseCase;
import app.rx.DeliveryAddressProvider;

public abstract class LoyaltyRewardsProvider2 implements InstanceProvider {
    /**
     * That current-restaurant use case is the only input here that depends on another provider in
     * this package, so MenuStateProvider and, before it, RestaurantsListProvider must run first.
     */
    public static OffersSingleFetcher provide(OffersModule module, OffersRepository repository,
            GetAuthTokenUseCase authTokenUseCase, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
            GetCurrentRestaurantUseCase currentRestaurantUseCase, DeliveryAddressProvider deliveryAddressProvider,
            LocationInteractor locationInteractor) {
        // Arguments pass unchanged and in the order received.
        return (OffersSingleFetcher) Preconditions.checkProvidesResult(
                module.provideGetWelcomeOffersUseCase(repository, authTokenUseCase, isDeliveryOrderTypeSelectedUseCase,
                        currentRestaurantUseCase, deliveryAddressProvider, locationInteractor));
    }
}
