/*
 * Supplies the DeliveryGradesApi that ApiModule2.provideApi creates from the NetworkClient.
 */
package app.di2;

import app.network.api.DeliveryGradesApi;
import app.network2.NetworkClient;

public abstract class TokenProvider implements dagger.internal.Factory {
    public static DeliveryGradesApi provideToken(ApiModule2 apiModule, NetworkClient networkClient) {
        // A null API throws NullPointerException.
        return (DeliveryGradesApi) dagger.internal.Preconditions.checkNotNullFromProvides(apiModule.provideApi(networkClient));
    }
}
