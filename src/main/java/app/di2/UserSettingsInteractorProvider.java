package app.di2;

import repository.UserSettingsRepository;
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor;

public abstract class UserSettingsInteractorProvider implements u3.b_2 {
  public static UserSettingsInteractor provide(UserSettingsModule userSettingsModule,
      UserSettingsRepository userSettingsRepository) {
    // The interactor sits on UserSettingsRepository, which itself is built from RestaurantPrefs.
    return u3.e_2.d(userSettingsModule.provideUserSettingsInteractor(userSettingsRepository));
  }
}
