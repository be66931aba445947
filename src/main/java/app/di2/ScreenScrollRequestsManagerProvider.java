/*
 * Creates the MenuScrollRelay from ScrollRequestsModule alone; the scroll-request source and
 * observer providers both build on it.
 */
package app.di2;

import menu.MenuScrollRelay;

public abstract class ScreenScrollRequestsManagerProvider implements dagger.internal.Factory {
  public static MenuScrollRelay provide(ScrollRequestsModule scrollRequestsModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(scrollRequestsModule.provideScreenScrollRequestsManager());
  }
}
