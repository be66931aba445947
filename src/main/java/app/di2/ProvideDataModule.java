/*
 * Produces OffersRepository from OffersModule, given the OffersRemoteDataSource.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di2;

import ru.welnonix.data.network.source.OffersRemoteDataSource;
import app.repository.OffersRepository;

public abstract class ProvideDataModule implements dagger.internal.Factory {
    public static OffersRepository provideData(OffersModule offersModule, OffersRemoteDataSource offersRemoteDataSource) {
        return (OffersRepository) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideOffersRepository(offersRemoteDataSource));
    }
}
