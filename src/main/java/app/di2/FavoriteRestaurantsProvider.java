package app.di2;

import app.network.api.LorleBexApi;
import app.network2.NetworkClient;

public abstract class FavoriteRestaurantsProvider implements u3.b_2 {
    public static LorleBexApi provideFavoriteRestaurants(LorleBexModule lorleBexModule, NetworkClient networkClient) {
        // Builds LorleBexApi from the shared NetworkClient through LorleBexModule.
        return (LorleBexApi) u3.e_2.d(lorleBexModule.provideLorleBexApi(networkClient));
    }
}
