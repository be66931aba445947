package app.di2;

import app.lifecycle2.AppForegroundTracker;
import app.platform.ObserveAppVisibilityChangesUseCase;

public abstract class ProvideStoreModule implements u3.b_2 {
    /**
     * The visibility use case comes from the configuration module and takes only the foreground
     * tracker.
     */
    public static ObserveAppVisibilityChangesUseCase provideStore(ConfigurationModule configurationModule, AppForegroundTracker appForegroundTracker) {
        return (ObserveAppVisibilityChangesUseCase) u3.e_2.d(configurationModule.provideApplicationVisibilityUseCase(appForegroundTracker));
    }
}
