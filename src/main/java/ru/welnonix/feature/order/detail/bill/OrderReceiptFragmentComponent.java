package ru.welnonix.feature.order.detail.bill;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Entry point that the receipt fragment's inject() casts to in order to fill its fields.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface OrderReceiptFragmentComponent {
  void inject(OrderReceiptFragment orderReceiptFragment);
}
