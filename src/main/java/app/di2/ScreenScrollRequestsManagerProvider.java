package app.di2;

import menu.MenuScrollRelay;

public abstract class ScreenScrollRequestsManagerProvider implements u3.b_2 {
  public static MenuScrollRelay provide(ScrollRequestsModule scrollRequestsModule) {
    // Creates the MenuScrollRelay type that the scroll source and observer providers take.
    return u3.e_2.d(scrollRequestsModule.provideScreenScrollRequestsManager());
  }
}
