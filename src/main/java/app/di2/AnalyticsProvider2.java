/*
 * Returns the PreferencesMigrator that SharedPreferencesModule creates from a Context through
 * provideSharedPreferencesManager.
 */
package app.di2;

import android.content.Context;

import preferences.PreferencesMigrator;

public abstract class AnalyticsProvider2 implements dagger.internal.Factory {

    public static PreferencesMigrator provideAnalytics(SharedPreferencesModule module, Context p1) {
        // Rejects a null result with NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSharedPreferencesManager(p1));
    }
}
