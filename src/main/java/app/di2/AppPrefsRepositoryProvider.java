/*
 * Produces the AppSettingsPrefs store from the app Context and a PreferencesMigrator via
 * AppModule.provideAppPrefsRepository, and throws NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;

import preferences.PreferencesMigrator;
import ru.welnonix.data.prefs.source.AppSettingsPrefs;

public abstract class AppPrefsRepositoryProvider implements dagger.internal.Factory {
  public static AppSettingsPrefs provide(AppModule appModule, Context context,
      PreferencesMigrator preferencesMigrator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideAppPrefsRepository(context, preferencesMigrator));
  }
}
