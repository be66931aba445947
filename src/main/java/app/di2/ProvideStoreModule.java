/*
 * Produces ObserveAppVisibilityChangesUseCase by handing the AppForegroundTracker to
 * ConfigurationModule.provideApplicationVisibilityUseCase. A null result throws
 * NullPointerException; any other value is cast to the use case type.
 */
package app.di2;

import app.lifecycle2.AppForegroundTracker;
import app.platform.ObserveAppVisibilityChangesUseCase;

public abstract class ProvideStoreModule implements dagger.internal.Factory {
    public static ObserveAppVisibilityChangesUseCase provideStore(ConfigurationModule configurationModule, AppForegroundTracker appForegroundTracker) {
        return (ObserveAppVisibilityChangesUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideApplicationVisibilityUseCase(appForegroundTracker));
    }
}
