/*
 * Builds FragmentLogCallbacks from ScreenStateObserver via LoggingModule;
 * ActivityLifecycleCallbacksProvider needs both this callback object and the same observer type.
 */
package app.di2;

import app.lifecycle2.ScreenStateObserver;
import logging.FragmentLogCallbacks;

public abstract class FragmentLogCallbacksProvider implements dagger.internal.Factory {
  public static FragmentLogCallbacks provide(
      LoggingModule loggingModule,
      ScreenStateObserver screenStateObserver) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(loggingModule.provideFragmentLogCallbacks(screenStateObserver));
  }
}
