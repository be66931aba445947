/*
 * Builds ObserveMenuErrorsUseCase from MenuRepository through MenuModule, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import menu.ObserveMenuErrorsUseCase;
import repository.MenuRepository;

public abstract class ObserveMenuErrorsUseCaseProvider implements dagger.internal.Factory {
  public static ObserveMenuErrorsUseCase provide(MenuModule menuModule,
      MenuRepository menuRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideObserveMenuErrorsUseCase(menuRepository));
  }
}
