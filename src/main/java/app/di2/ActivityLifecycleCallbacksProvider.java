package app.di2;

import android.app.Application;

import app.lifecycle2.ScreenStateObserver;
import logging.FragmentLogCallbacks;

public abstract class ActivityLifecycleCallbacksProvider implements u3.b_2 {
  public static Application.ActivityLifecycleCallbacks provide(
      LoggingModule loggingModule,
      ScreenStateObserver screenStateObserver,
      FragmentLogCallbacks fragmentLogCallbacks) {
    // Activity callbacks receive the fragment callbacks as well as the screen state observer.
    return u3.e_2.d(loggingModule.provideActivityLogCallbacks(screenStateObserver, fragmentLogCallbacks));
  }
}
