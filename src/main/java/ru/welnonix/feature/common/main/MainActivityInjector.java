/*
 * Hilt entry point on the activity component; HiltMainActivity.inject() gets it from its generated
 * component to fill a MainActivity.
 */
package ru.welnonix.feature.common.main;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface MainActivityInjector {
  void injectActivity(MainActivity mainActivity);
}
