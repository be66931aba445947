/*
 * Builds ObserveMenuUpdatesUseCase from MenuRepository through MenuModule; a null module result
 * stops graph construction with NullPointerException.
 */
package app.di2;

import menuupdate.ObserveMenuUpdatesUseCase;
import repository.MenuRepository;

public abstract class ObserveMenuUpdatesUseCaseProvider implements dagger.internal.Factory {
  public static ObserveMenuUpdatesUseCase provide(MenuModule menuModule,
      MenuRepository menuRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideObserveMenuUpdatesUseCase(menuRepository));
  }
}
