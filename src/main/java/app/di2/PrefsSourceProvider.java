package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.RestaurantPrefs;

public abstract class PrefsSourceProvider implements u3.b_2 {
  public static RestaurantPrefs provide(UserSettingsModule userSettingsModule, Context context) {
    return u3.e_2.d(userSettingsModule.provideUserSettingsPrefsDataSource(context));
  }
}
