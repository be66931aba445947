/*
 * Declares the Hilt entry point, in the activity component, used to field-inject a
 * RestartAuthorizationActivity.
 */
package ru.welnonix.feature.auth.restart;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RestartAuthorizationEntryPoint {
  void injectActivity(RestartAuthorizationActivity restartauthorizationActivity);
}
