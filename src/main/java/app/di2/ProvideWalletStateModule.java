/*
 * Produces OffersUpdateCompletable from OffersModule.provideUpdateOfferUseCase, given the offers
 * repository, the authorization check, the welcome offer flags, the current restaurant and the
 * delivery address provider.
 */
package app.di2;

import app.rx.DeliveryAddressProvider;
import app.repository.OffersRepository;
import app.offers.OffersUpdateCompletable;
import app.offers.WelcomeOfferFlagsRequest;
import restaurant.GetCurrentRestaurantUseCase;
import auth.IsUserAuthorizedUseCase;

public abstract class ProvideWalletStateModule implements dagger.internal.Factory {
    public static OffersUpdateCompletable provideWalletState(OffersModule offersModule, OffersRepository offersRepository, IsUserAuthorizedUseCase isUserAuthorizedUseCase, WelcomeOfferFlagsRequest welcomeOfferFlagsRequest, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase, DeliveryAddressProvider deliveryAddressProvider) {
        // The five inputs reach the module in received order. Only the returned completable is
        // checked for null, throwing NullPointerException, so null inputs pass through unchecked.
        return (OffersUpdateCompletable) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideUpdateOfferUseCase(offersRepository, isUserAuthorizedUseCase, welcomeOfferFlagsRequest, getCurrentRestaurantUseCase, deliveryAddressProvider));
    }
}
