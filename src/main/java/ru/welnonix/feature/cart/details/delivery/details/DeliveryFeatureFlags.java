/*
 * Holds one static flag check whose result is always true.
 */
package ru.welnonix.feature.cart.details.delivery.details;

public abstract class DeliveryFeatureFlags {
   public static boolean isAlwaysEnabled() {
      return true;
   }
}
