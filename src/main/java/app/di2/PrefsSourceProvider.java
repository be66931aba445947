/*
 * Builds RestaurantPrefs from Context via UserSettingsModule.provideUserSettingsPrefsDataSource;
 * UserSettingsRepositoryProvider wraps these prefs into UserSettingsRepository.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.RestaurantPrefs;

public abstract class PrefsSourceProvider implements dagger.internal.Factory {
  public static RestaurantPrefs provide(UserSettingsModule userSettingsModule, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(userSettingsModule.provideUserSettingsPrefsDataSource(context));
  }
}
