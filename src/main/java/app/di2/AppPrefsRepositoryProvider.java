package app.di2;

import android.content.Context;

import preferences.PreferencesMigrator;
import ru.welnonix.data.prefs.source.AppSettingsPrefs;

public abstract class AppPrefsRepositoryProvider implements u3.b_2 {
  public static AppSettingsPrefs provide(AppModule appModule, Context context,
      PreferencesMigrator preferencesMigrator) {
    // Returns AppSettingsPrefs; the PreferencesMigrator is passed in alongside the Context.
    return u3.e_2.d(appModule.provideAppPrefsRepository(context, preferencesMigrator));
  }
}
