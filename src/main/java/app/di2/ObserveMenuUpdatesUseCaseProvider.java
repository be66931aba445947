package app.di2;

import menuupdate.ObserveMenuUpdatesUseCase;
import repository.MenuRepository;

public abstract class ObserveMenuUpdatesUseCaseProvider implements u3.b_2 {
  public static ObserveMenuUpdatesUseCase provide(MenuModule menuModule,
      MenuRepository menuRepository) {
    // The menu update stream is built over the supplied MenuRepository.
    return u3.e_2.d(menuModule.provideObserveMenuUpdatesUseCase(menuRepository));
  }
}
