/*
 * Produces PushInteractor, which PushModule returns when given the AuthSessionInteractor and the
 * PushRepository, the type ProvideSettingsSourceModule returns. A null result throws
 * NullPointerException instead of reaching consumers.
 */
package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import app.feature.interactor.PushInteractor;
import app.repository.PushRepository;

public abstract class ProvideSettingsModule implements dagger.internal.Factory {
    public static PushInteractor provideSettings(PushModule pushModule, AuthSessionInteractor authSessionInteractor, PushRepository pushRepository) {
        return (PushInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(pushModule.providePushInteractor(authSessionInteractor, pushRepository));
    }
}
