/*
 * Supplies an AnalyticsProfileAttributesInitializer that AnalyticsModule3 assembles from the auth
 * session, analytics logger, auth method, profile avatar and session collaborators. The method
 * adds no logic of its own: it passes on its five dependencies unchanged and only guards against a
 * null result.
 */
package app.di2;

import app.analytics3.AnalyticsLogger;
import app.feature.interactor.AuthSessionInteractor;
import app.analytics.ProfileAvatarInteractor;
import usecase.GetAuthMethodUseCase;
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttributesInitializer;
import ru.welnonix.domain.interactor.prefs.SessionInteractor;

public abstract class AnalyticsProfileInitializerProvider implements dagger.internal.Factory {
    public static AnalyticsProfileAttributesInitializer provideAnalyticsProfileInitializer(AnalyticsModule3 analyticsModule, AuthSessionInteractor authSessionInteractor, AnalyticsLogger analyticsLogger, GetAuthMethodUseCase getAuthMethodUseCase, ProfileAvatarInteractor profileAvatarInteractor, SessionInteractor sessionInteractor) {
        // checkNotNullFromProvides throws NullPointerException on null and otherwise returns its
        // argument, which is then cast to the declared type.
        return (AnalyticsProfileAttributesInitializer) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideAnalyticsProfileAttributesInitializer(authSessionInteractor, analyticsLogger, getAuthMethodUseCase, profileAvatarInteractor, sessionInteractor));
    }
}
