package app.di2;

import android.content.Context;

import preferences.PreferencesMigrator;

public abstract class AnalyticsProvider2 implements u3.b_2 {

    /**
     * Builds PreferencesMigrator from the Context via provideSharedPreferencesManager.
     */
    public static PreferencesMigrator provideAnalytics(SharedPreferencesModule module, Context p1) {
        return u3.e_2.d(module.provideSharedPreferencesManager(p1));
    }
}
