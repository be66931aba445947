package app.di2;

import menu.MenuScrollRelay;
import usecase.ScrollEventsSource;

public abstract class ScrollRequestsObserverProvider implements u3.b_2 {
  public static ScrollEventsSource provide(
      ScrollRequestsModule scrollRequestsModule,
      MenuScrollRelay menuScrollRelay) {
    // Returns ScrollEventsSource over the same MenuScrollRelay type as the request source.
    return u3.e_2.d(scrollRequestsModule.provideScrollRequestsObserver(menuScrollRelay));
  }
}
