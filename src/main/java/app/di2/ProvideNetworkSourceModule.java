/*
 * Produces OffersRemoteDataSource by passing the UserOffersApi to
 * OffersModule.provideOffersRemoteDataSource, and rejects a null result with a
 * NullPointerException.
 */
package app.di2;

import app.network.api.UserOffersApi;
import ru.welnonix.data.network.source.OffersRemoteDataSource;

public abstract class ProvideNetworkSourceModule implements dagger.internal.Factory {
    public static OffersRemoteDataSource provideNetworkSource(OffersModule offersModule, UserOffersApi userOffersApi) {
        return (OffersRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideOffersRemoteDataSource(userOffersApi));
    }
}
