/*
 * Creates UserSettingsRepository via UserSettingsModule from the RestaurantPrefs that
 * PrefsSourceProvider builds; UserSettingsInteractorProvider then wraps this repository.
 */
package app.di2;

import repository.UserSettingsRepository;
import ru.welnonix.data.prefs.source.RestaurantPrefs;

public abstract class UserSettingsRepositoryProvider implements dagger.internal.Factory {
  public static UserSettingsRepository provide(UserSettingsModule userSettingsModule,
      RestaurantPrefs restaurantPrefs) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(userSettingsModule.provideUserSettingsRepository(restaurantPrefs));
  }
}
