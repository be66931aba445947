/*
 * Creates ObserveMenuUpdateRequestUseCase from MenuRepository via
 * MenuModule.provideObserveMenuUpdateRequestUseCase; it is one of several menu use cases built
 * over that repository.
 */
package app.di2;

import menu.ObserveMenuUpdateRequestUseCase;
import repository.MenuRepository;

public abstract class ObserveMenuUpdateRequestUseCaseProvider implements dagger.internal.Factory {
  public static ObserveMenuUpdateRequestUseCase provide(MenuModule menuModule,
      MenuRepository menuRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideObserveMenuUpdateRequestUseCase(menuRepository));
  }
}
