/*
 * Supplies the AnalyticsUserParamsProvider by collecting ten collaborators, from the Android
 * Context to the SessionInteractor, and passing them to
 * AnalyticsModule3.provideAnalyticsUserParamsProvider. AnalyticsParamsFactory takes this type as
 * an input when it builds the AnalyticFunctionsProvider, so this factory sits upstream of that
 * one.
 */
package app.di2;

import android.content.Context;

import app.feature.interactor.AdvertisingIdInteractor;
import app.feature.interactor.AuthSessionInteractor;
import app.feature.interactor.LaunchSessionInteractor;
import app.analytics.ProfileAvatarInteractor;
import system.GetPreferredPlatformServicesUseCase;
import app.dalromex.usecase.ObserveDalroMexInfoUseCase;
import auth.ObserveUserAuthStateUseCase;
import usecase.GetAuthMethodUseCase;
import ru.welnonix.common.analytics.user_params.AnalyticsUserParamsProvider;
import ru.welnonix.domain.interactor.prefs.SessionInteractor;

public abstract class AnalyticsUserParamsProviderFactory implements dagger.internal.Factory {
    public static AnalyticsUserParamsProvider provideAnalyticsUserParams(AnalyticsModule3 analyticsModule, Context context, AdvertisingIdInteractor advertisingIdInteractor, AuthSessionInteractor authSessionInteractor, LaunchSessionInteractor launchSessionInteractor, ProfileAvatarInteractor profileAvatarInteractor, GetPreferredPlatformServicesUseCase getPreferredPlatformServicesUseCase, ObserveDalroMexInfoUseCase observeDalroMexInfoUseCase, ObserveUserAuthStateUseCase observeUserAuthStateUseCase, GetAuthMethodUseCase getAuthMethodUseCase, SessionInteractor sessionInteractor) {
        // The ten arguments are passed by position in parameter order, and a null from the module
        // throws NullPointerException rather than being injected.
        return (AnalyticsUserParamsProvider) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideAnalyticsUserParamsProvider(context, advertisingIdInteractor, authSessionInteractor, launchSessionInteractor, profileAvatarInteractor, getPreferredPlatformServicesUseCase, observeDalroMexInfoUseCase, observeUserAuthStateUseCase, getAuthMethodUseCase, sessionInteractor));
    }
}
