/*
 * Exposes the AppInitializer returned by LeakCanaryModule.provideLeakCanaryConfigurator, and
 * throws NullPointerException if that call yields null.
 */
package app.di2;

import app.debug.AppInitializer;

public abstract class ProvideAnalyticsModule implements dagger.internal.Factory {
    public static AppInitializer provideAnalytics(LeakCanaryModule leakCanaryModule) {
        return (AppInitializer) dagger.internal.Preconditions.checkNotNullFromProvides(leakCanaryModule.provideLeakCanaryConfigurator());
    }
}
