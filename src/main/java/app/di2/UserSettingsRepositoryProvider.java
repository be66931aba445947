package app.di2;

import repository.UserSettingsRepository;
import ru.welnonix.data.prefs.source.RestaurantPrefs;

public abstract class UserSettingsRepositoryProvider implements u3.b_2 {
  public static UserSettingsRepository provide(UserSettingsModule userSettingsModule,
      RestaurantPrefs restaurantPrefs) {
    // Built over RestaurantPrefs, which PrefsSourceProvider creates from a Context.
    return u3.e_2.d(userSettingsModule.provideUserSettingsRepository(restaurantPrefs));
  }
}
