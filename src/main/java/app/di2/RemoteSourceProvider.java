package app.di2;

import app.network.api.SbpApi;
import ru.welnonix.data.network.source.SbpRemoteDataSource;

public abstract class RemoteSourceProvider implements u3.b_2 {
    public static SbpRemoteDataSource provideRemoteSource(SbpModule sbpModule, SbpApi sbpApi) {
        // Wraps SbpApi as the SBP remote data source that OrderRequestProvider takes.
        return (SbpRemoteDataSource) u3.e_2.d(sbpModule.provideSbpRemoteDataSource(sbpApi));
    }
}
