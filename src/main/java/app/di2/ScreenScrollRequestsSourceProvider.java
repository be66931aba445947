package app.di2;

import menu.MenuScrollRelay;
import usecase.AcceptsScreenScrollRequestUseCase;

public abstract class ScreenScrollRequestsSourceProvider implements u3.b_2 {
  public static AcceptsScreenScrollRequestUseCase provide(ScrollRequestsModule scrollRequestsModule,
      MenuScrollRelay menuScrollRelay) {
    // Built from a MenuScrollRelay, the type ScreenScrollRequestsManagerProvider returns.
    return u3.e_2.d(scrollRequestsModule.provideScreenScrollRequestsSource(menuScrollRelay));
  }
}
