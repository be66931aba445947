/*
 * Builds the DefaultHeadersInterceptor from session state, launch session, server type, debug
 * config and preferred platform services through NetworkModule2's
 * provideBkRequestHeaderInterceptor.
 */
package app.di2;

import ru.welnonix.data.network.config.DebugConfigStorage;
import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.domain.interactor.prefs.SessionInteractor;
import app.feature.interactor.LaunchSessionInteractor;
import app.platform.GetPreferredPlatformServicesUseCase;
import app.network.interceptor.DefaultHeadersInterceptor;

public abstract class AuthServiceProvider implements dagger.internal.Factory {

    public static DefaultHeadersInterceptor provideAuthService(NetworkModule2 module, SessionInteractor p1, LaunchSessionInteractor p2, ServerType p3, DebugConfigStorage p4, GetPreferredPlatformServicesUseCase p5) {
        // The five inputs pass through unchanged in declared order; a null interceptor throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBkRequestHeaderInterceptor(p1, p2, p3, p4, p5));
    }
}
