/*
 * Builds the cart service from cart preferences, the cart source, the cart address interactor, the
 * analytics repository, Gson and the readiness check.
 */
package app.di2;

import com.google.gson.Gson;

import app.cart.storage.CartPrefs;
import app.cart.storage.CartService;
import app.interactor.CartAddressesInteractor;
import app.callbacks2.IsReadyCheck;
import repository.AnalyticsRepository;
import ru.welnonix.data.network.source.CartSource;

public abstract class ApiServiceModule implements dagger.internal.Factory {
    /**
     * The arguments reach createCartService unchanged, and a null result throws
     * NullPointerException rather than being returned.
     */
    public static CartService provideApiService(ApiFactory apiFactory, CartPrefs cartPrefs, CartSource cartSource, CartAddressesInteractor cartAddressesInteractor, AnalyticsRepository analyticsRepository, Gson gson, IsReadyCheck isReadyCheck) {
        return (CartService) dagger.internal.Preconditions.checkNotNullFromProvides(apiFactory.createCartService(cartPrefs, cartSource, cartAddressesInteractor, analyticsRepository, gson, isReadyCheck));
    }
}
