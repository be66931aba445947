package app.di2;

import menuupdate.MenuUpdateRequestListenerUseCase;
import repository.MenuRepository;

public abstract class MenuUpdateRequestListenerUseCaseProvider implements u3.b_2 {
  public static MenuUpdateRequestListenerUseCase provide(MenuModule menuModule,
      MenuRepository menuRepository) {
    // Returns MenuUpdateRequestListenerUseCase from provideSetMenuUpdateInProgressUseCaseImpl over
    // MenuRepository.
    return u3.e_2.d(menuModule.provideSetMenuUpdateInProgressUseCaseImpl(menuRepository));
  }
}
