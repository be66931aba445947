package app.di2;

import ru.welnonix.data.network.source.OffersRemoteDataSource;
import app.repository.OffersRepository;

public abstract class ProvideDataModule implements u3.b_2 {
    /**
     * The offers repository is built by the offers module from the given remote data source.
     */
    public static OffersRepository provideData(OffersModule offersModule, OffersRemoteDataSource offersRemoteDataSource) {
        return (OffersRepository) u3.e_2.d(offersModule.provideOffersRepository(offersRemoteDataSource));
    }
}
