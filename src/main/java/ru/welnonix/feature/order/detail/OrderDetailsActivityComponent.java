/*
 * Hilt entry point installed in the activity component; its inject method fills an
 * OrderDetailsActivity's dependencies.
 */
package ru.welnonix.feature.order.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OrderDetailsActivityComponent {
  void inject(OrderDetailsActivity orderDetailsActivity);
}
