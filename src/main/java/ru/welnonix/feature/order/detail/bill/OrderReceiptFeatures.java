/*
 * Reports the order receipt feature as on: isEnabled unconditionally returns true.
 */
package ru.welnonix.feature.order.detail.bill;

public abstract class OrderReceiptFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
