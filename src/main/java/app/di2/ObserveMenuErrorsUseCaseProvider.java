package app.di2;

import menuupdate.ObserveMenuErrorsUseCase;
import repository.MenuRepository;

public abstract class ObserveMenuErrorsUseCaseProvider implements u3.b_2 {
  public static ObserveMenuErrorsUseCase provide(MenuModule menuModule,
      MenuRepository menuRepository) {
    // The menu error stream is built over the supplied MenuRepository.
    return u3.e_2.d(menuModule.provideObserveMenuErrorsUseCase(menuRepository));
  }
}
