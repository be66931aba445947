package app.di2;

import app.network.api.PushTokenApi;
import ru.welnonix.data.network.source.PushTokenRemoteDataSource;

public abstract class ProvideNetworkDataModule implements u3.b_2 {
    /**
     * The push token remote data source is built from a PushTokenApi, the type
     * ProvideLocationModule returns.
     */
    public static PushTokenRemoteDataSource provideNetworkData(PushModule pushModule, PushTokenApi pushTokenApi) {
        return (PushTokenRemoteDataSource) u3.e_2.d(pushModule.providePushRemoteDataSource(pushTokenApi));
    }
}
