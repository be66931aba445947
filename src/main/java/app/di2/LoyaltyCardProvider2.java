/*
 * Builds OffersSingleLoader through OffersModule's provideGetDeliveryOffersUseCase from five
 * inputs: the offers repository, the auth token, the delivery address, the location and the
 * order-type check.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.offers.OffersSingleLoader;
import repository.LocationInteractor;
import repository.OffersRepository;
import app.rx.DeliveryAddressProvider;

public abstract class LoyaltyCardProvider2 implements InstanceProvider {
    /**
     * It takes the same collaborators as LoyaltyRewardsProvider2 except the current-restaurant use
     * case, but in a different order.
     */
    public static OffersSingleLoader provide(OffersModule module, OffersRepository repository,
            GetAuthTokenUseCase authTokenUseCase, DeliveryAddressProvider deliveryAddressProvider,
            LocationInteractor locationInteractor,
            IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase) {
        // Arguments reach the module in the order received.
        return (OffersSingleLoader) Preconditions.checkProvidesResult(
                module.provideGetDeliveryOffersUseCase(repository, authTokenUseCase, deliveryAddressProvider,
                        locationInteractor, isDeliveryOrderTypeSelectedUseCase));
    }
}
