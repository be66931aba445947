package app.di2;

import app.lifecycle2.ScreenStateObserver;
import logging.FragmentLogCallbacks;

public abstract class FragmentLogCallbacksProvider implements u3.b_2 {
  public static FragmentLogCallbacks provide(
      LoggingModule loggingModule,
      ScreenStateObserver screenStateObserver) {
    // Fragment log callbacks are built with the supplied ScreenStateObserver.
    return u3.e_2.d(loggingModule.provideFragmentLogCallbacks(screenStateObserver));
  }
}
