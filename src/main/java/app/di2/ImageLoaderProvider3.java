/*
 * Supplies the UserOffersApi that OffersModule.provideOffersApi creates from the NetworkClient.
 */
package app.di2;

import app.network.api.UserOffersApi;
import app.network2.NetworkClient;

public abstract class ImageLoaderProvider3 implements dagger.internal.Factory {
    public static UserOffersApi provideImageLoader(OffersModule offersModule, NetworkClient networkClient) {
        // A null API throws NullPointerException.
        return (UserOffersApi) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideOffersApi(networkClient));
    }
}
