/*
 * Hilt entry point installed in the activity component whose inject method fills a
 * LifeLinePayActivity's fields.
 */
package ru.welnonix.feature.lifeline.pay;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface LifeLinePayActivityInjector {
  void inject(LifeLinePayActivity unsafeCasted);
}
