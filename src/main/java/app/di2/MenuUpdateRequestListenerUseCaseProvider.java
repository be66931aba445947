/*
 * Creates MenuUpdateRequestListenerUseCase from MenuRepository via
 * MenuModule.provideSetMenuUpdateInProgressUseCaseImpl; three other menu providers build their use
 * cases from the same repository type.
 */
package app.di2;

import menuupdate.MenuUpdateRequestListenerUseCase;
import repository.MenuRepository;

public abstract class MenuUpdateRequestListenerUseCaseProvider implements dagger.internal.Factory {
  public static MenuUpdateRequestListenerUseCase provide(MenuModule menuModule,
      MenuRepository menuRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideSetMenuUpdateInProgressUseCaseImpl(menuRepository));
  }
}
