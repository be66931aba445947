/*
 * Produces PushRepository from PushModule.providePushRepository, given the push token remote
 * source, the marketing preferences and the auth token use case.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import ru.welnonix.data.network.source.PushTokenRemoteDataSource;
import ru.welnonix.data.prefs.source.MarketingPrefs;
import app.repository.PushRepository;

public abstract class ProvideSettingsSourceModule implements dagger.internal.Factory {
    public static PushRepository provideSettingsSource(PushModule pushModule, PushTokenRemoteDataSource pushTokenRemoteDataSource, MarketingPrefs marketingPrefs, GetAuthTokenUseCase getAuthTokenUseCase) {
        // The three inputs are passed in received order. A null result throws
        // NullPointerException, and any other value is cast to PushRepository.
        return (PushRepository) dagger.internal.Preconditions.checkNotNullFromProvides(pushModule.providePushRepository(pushTokenRemoteDataSource, marketingPrefs, getAuthTokenUseCase));
    }
}
