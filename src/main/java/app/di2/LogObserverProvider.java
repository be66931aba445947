package app.di2;

import app.lifecycle2.PopupLifecycleCallbacks;
import app.lifecycle2.ScreenStateObserver;

public abstract class LogObserverProvider implements u3.b_2 {
  public static ScreenStateObserver provide(
      LoggingModule loggingModule,
      PopupLifecycleCallbacks popupLifecycleCallbacks) {
    // Returns the ScreenStateObserver built around the popup lifecycle callbacks given.
    return u3.e_2.d(loggingModule.provideLogObserver(popupLifecycleCallbacks));
  }
}
