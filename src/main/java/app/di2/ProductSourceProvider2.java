/*
 * Stateless static factory backed by AbTestingModule; the remote data source it returns is an
 * input to AbTestingRepositoryProvider.
 */
package app.di2;

import app.network.api.DalroMexApi;
import ru.welnonix.data.network.source.DalroMexRemoteDataSource;

public abstract class ProductSourceProvider2 implements dagger.internal.Factory {

    /**
     * Wraps DalroMexApi via provideAbTestingRemoteDataSource into DalroMexRemoteDataSource.
     */
    public static DalroMexRemoteDataSource provideProductSource(AbTestingModule module, DalroMexApi p1) {
        // A null module result throws NullPointerException instead of reaching the repository.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAbTestingRemoteDataSource(p1));
    }
}
