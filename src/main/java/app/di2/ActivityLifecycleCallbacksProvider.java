/*
 * Builds the application-wide Activity lifecycle callbacks by delegating to LoggingModule with the
 * screen-state observer and the FragmentLogCallbacks that FragmentLogCallbacksProvider produces.
 */
package app.di2;

import android.app.Application;

import app.lifecycle2.ScreenStateObserver;
import logging.FragmentLogCallbacks;

public abstract class ActivityLifecycleCallbacksProvider implements dagger.internal.Factory {
  public static Application.ActivityLifecycleCallbacks provide(
      LoggingModule loggingModule,
      ScreenStateObserver screenStateObserver,
      FragmentLogCallbacks fragmentLogCallbacks) {
    // A null result from the module throws NullPointerException here, so it never enters the
    // graph.
    return dagger.internal.Preconditions.checkNotNullFromProvides(loggingModule.provideActivityLogCallbacks(screenStateObserver, fragmentLogCallbacks));
  }
}
