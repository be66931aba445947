/*
 * Supplies SbpRepository, which SbpModule builds from the SbpRemoteDataSource and the
 * SbpBankStore.
 */
package app.di2;

import app.menu.dao.SbpBankStore;
import ru.welnonix.data.network.source.SbpRemoteDataSource;
import repository.SbpRepository;

public abstract class OrderRequestProvider implements dagger.internal.Factory {
    public static SbpRepository provideOrderRequest(SbpModule sbpModule, SbpRemoteDataSource sbpRemoteDataSource, SbpBankStore sbpBankStore) {
        // The two inputs are the types RemoteSourceProvider and SessionProvider2 supply, and null
        // throws NullPointerException.
        return (SbpRepository) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideSbpRepository(sbpRemoteDataSource, sbpBankStore));
    }
}
