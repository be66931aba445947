package app.di2;

import app.network.api.UserOffersApi;
import app.network2.NetworkClient;

public abstract class ImageLoaderProvider3 implements u3.b_2 {
    public static UserOffersApi provideImageLoader(OffersModule offersModule, NetworkClient networkClient) {
        // Builds UserOffersApi from the shared NetworkClient through OffersModule.
        return (UserOffersApi) u3.e_2.d(offersModule.provideOffersApi(networkClient));
    }
}
