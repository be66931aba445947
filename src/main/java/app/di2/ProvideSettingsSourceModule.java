package app.di2;

import app.auth.GetAuthTokenUseCase;
import ru.welnonix.data.network.source.PushTokenRemoteDataSource;
import ru.welnonix.data.prefs.source.MarketingPrefs;
import app.repository.PushRepository;

public abstract class ProvideSettingsSourceModule implements u3.b_2 {
    /**
     * The push repository is built from the token remote source, the marketing prefs and the auth
     * token use case, passed in that order.
     */
    public static PushRepository provideSettingsSource(PushModule pushModule, PushTokenRemoteDataSource pushTokenRemoteDataSource, MarketingPrefs marketingPrefs, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (PushRepository) u3.e_2.d(pushModule.providePushRepository(pushTokenRemoteDataSource, marketingPrefs, getAuthTokenUseCase));
    }
}
