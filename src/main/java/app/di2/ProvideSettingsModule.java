package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import app.feature.interactor.PushInteractor;
import app.repository.PushRepository;

public abstract class ProvideSettingsModule implements u3.b_2 {
    /**
     * The push interactor is built by the push module from the auth session interactor and the
     * push repository.
     */
    public static PushInteractor provideSettings(PushModule pushModule, AuthSessionInteractor authSessionInteractor, PushRepository pushRepository) {
        return (PushInteractor) u3.e_2.d(pushModule.providePushInteractor(authSessionInteractor, pushRepository));
    }
}
