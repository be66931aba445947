/*
 * Supplies the SbpRemoteDataSource that SbpModule builds over the SbpApi.
 */
package app.di2;

import app.network.api.SbpApi;
import ru.welnonix.data.network.source.SbpRemoteDataSource;

public abstract class RemoteSourceProvider implements dagger.internal.Factory {
    public static SbpRemoteDataSource provideRemoteSource(SbpModule sbpModule, SbpApi sbpApi) {
        // OrderRequestProvider takes this type as an input, and null throws NullPointerException.
        return (SbpRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideSbpRemoteDataSource(sbpApi));
    }
}
