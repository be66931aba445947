/*
 * Hilt entry point installed in the activity component whose inject method fills a
 * LifeLineActivity's fields.
 */
package ru.welnonix.feature.lifeline;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface LifeLineActivityInjector {
  void inject(LifeLineActivity unsafeCasted);
}
