/*
 * Hilt entry point installed in the fragment component; its inject method fills an
 * OrderReceiptFragment's dependencies.
 */
package ru.welnonix.feature.order.detail.bill;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OrderReceiptFragmentComponent {
  void inject(OrderReceiptFragment orderReceiptFragment);
}
