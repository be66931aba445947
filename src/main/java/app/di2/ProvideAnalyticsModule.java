package app.di2;

import app.debug.AppInitializer;

public abstract class ProvideAnalyticsModule implements u3.b_2 {
    /**
     * AppInitializer comes from the LeakCanary module's configurator factory, which takes no
     * arguments.
     */
    public static AppInitializer provideAnalytics(LeakCanaryModule leakCanaryModule) {
        return (AppInitializer) u3.e_2.d(leakCanaryModule.provideLeakCanaryConfigurator());
    }
}
