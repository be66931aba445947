package ru.welnonix.feature.order.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.a_2;

/**
 * Entry point that HiltOrderDetailsActivity.inject() casts to in order to fill the activity's
 * fields.
 */
@GeneratedEntryPoint
@InstallIn(a_2.class)
public interface OrderDetailsActivityComponent {
  void inject(OrderDetailsActivity orderDetailsActivity);
}
