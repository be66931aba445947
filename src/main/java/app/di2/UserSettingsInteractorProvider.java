/*
 * Builds UserSettingsInteractor over UserSettingsRepository via UserSettingsModule. That
 * repository comes from UserSettingsRepositoryProvider, which wraps the RestaurantPrefs from
 * PrefsSourceProvider.
 */
package app.di2;

import repository.UserSettingsRepository;
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor;

public abstract class UserSettingsInteractorProvider implements dagger.internal.Factory {
  public static UserSettingsInteractor provide(UserSettingsModule userSettingsModule,
      UserSettingsRepository userSettingsRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(userSettingsModule.provideUserSettingsInteractor(userSettingsRepository));
  }
}
