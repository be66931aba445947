package app.di2;

import app.network.api.DeliveryGradesApi;
import app.network2.NetworkClient;

public abstract class TokenProvider implements u3.b_2 {
    /**
     * Builds DeliveryGradesApi from the shared NetworkClient through ApiModule2.
     */
    public static DeliveryGradesApi provideToken(ApiModule2 apiModule, NetworkClient networkClient) {
        return (DeliveryGradesApi) u3.e_2.d(apiModule.provideApi(networkClient));
    }
}
