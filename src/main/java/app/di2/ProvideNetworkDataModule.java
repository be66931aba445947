/*
 * Produces PushTokenRemoteDataSource by passing the PushTokenApi to
 * PushModule.providePushRemoteDataSource. A null result throws NullPointerException instead of
 * being injected.
 */
package app.di2;

import app.network.api.PushTokenApi;
import ru.welnonix.data.network.source.PushTokenRemoteDataSource;

public abstract class ProvideNetworkDataModule implements dagger.internal.Factory {
    public static PushTokenRemoteDataSource provideNetworkData(PushModule pushModule, PushTokenApi pushTokenApi) {
        return (PushTokenRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(pushModule.providePushRemoteDataSource(pushTokenApi));
    }
}
