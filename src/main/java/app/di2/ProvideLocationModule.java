/*
 * Produces PushTokenApi by handing the NetworkClient to PushModule.providePushApi, and throws
 * NullPointerException if that call returns null.
 */
package app.di2;

import app.network.api.PushTokenApi;
import app.network2.NetworkClient;

public abstract class ProvideLocationModule implements dagger.internal.Factory {
    public static PushTokenApi provideLocation(PushModule pushModule, NetworkClient networkClient) {
        return (PushTokenApi) dagger.internal.Preconditions.checkNotNullFromProvides(pushModule.providePushApi(networkClient));
    }
}
