package app.di2;

import menuupdate.ObserveMenuUpdateRequestUseCase;
import repository.MenuRepository;

public abstract class ObserveMenuUpdateRequestUseCaseProvider implements u3.b_2 {
  public static ObserveMenuUpdateRequestUseCase provide(MenuModule menuModule,
      MenuRepository menuRepository) {
    // Observes menu update requests over the same MenuRepository type the listener uses.
    return u3.e_2.d(menuModule.provideObserveMenuUpdateRequestUseCase(menuRepository));
  }
}
