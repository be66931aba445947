/*
 * Builds a ScrollEventsSource via ScrollRequestsModule.provideScrollRequestsObserver from the
 * MenuScrollRelay of ScreenScrollRequestsManagerProvider, and rejects null.
 */
package app.di2;

import menu.MenuScrollRelay;
import usecase.ScrollEventsSource;

public abstract class ScrollRequestsObserverProvider implements dagger.internal.Factory {
  public static ScrollEventsSource provide(
      ScrollRequestsModule scrollRequestsModule,
      MenuScrollRelay menuScrollRelay) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(scrollRequestsModule.provideScrollRequestsObserver(menuScrollRelay));
  }
}
