/*
 * Activity-level entry point; LocationControlBaseActivity casts the activity's component to it to
 * inject a LocationControlActivity.
 */
package ru.welnonix.feature.common.location;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LocationControlEntryPoint {
  void injectLocationControl(LocationControlActivity locationControlActivity);
}
