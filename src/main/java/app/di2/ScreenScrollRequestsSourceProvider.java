/*
 * Exposes the MenuScrollRelay from ScreenScrollRequestsManagerProvider as
 * AcceptsScreenScrollRequestUseCase via ScrollRequestsModule; ScrollRequestsObserverProvider
 * builds a ScrollEventsSource from the same relay type.
 */
package app.di2;

import menu.MenuScrollRelay;
import usecase.AcceptsScreenScrollRequestUseCase;

public abstract class ScreenScrollRequestsSourceProvider implements dagger.internal.Factory {
  public static AcceptsScreenScrollRequestUseCase provide(ScrollRequestsModule scrollRequestsModule,
      MenuScrollRelay menuScrollRelay) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(scrollRequestsModule.provideScreenScrollRequestsSource(menuScrollRelay));
  }
}
