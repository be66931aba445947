/*
 * Supplies the LorleBexApi interface, failing with NullPointerException if the module yields null.
 */
package app.di2;

import app.network.api.LorleBexApi;
import app.network2.NetworkClient;

public abstract class FavoriteRestaurantsProvider implements dagger.internal.Factory {
    /**
     * The class has no fields, so this static method can be called directly with any
     * LorleBexModule instance.
     */
    public static LorleBexApi provideFavoriteRestaurants(LorleBexModule lorleBexModule, NetworkClient networkClient) {
        // Builds LorleBexApi from the shared NetworkClient through LorleBexModule.
        return (LorleBexApi) dagger.internal.Preconditions.checkNotNullFromProvides(lorleBexModule.provideLorleBexApi(networkClient));
    }
}
