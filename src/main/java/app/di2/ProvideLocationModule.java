package app.di2;

import app.network.api.PushTokenApi;
import app.network2.NetworkClient;

public abstract class ProvideLocationModule implements u3.b_2 {
    /**
     * The push token API is built by the push module from the network client.
     */
    public static PushTokenApi provideLocation(PushModule pushModule, NetworkClient networkClient) {
        return (PushTokenApi) u3.e_2.d(pushModule.providePushApi(networkClient));
    }
}
