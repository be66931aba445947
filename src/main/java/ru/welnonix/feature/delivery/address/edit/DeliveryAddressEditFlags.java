/*
 * Feature switch whose isEnabled returns true unconditionally, so no caller ever sees it off.
 */
package ru.welnonix.feature.delivery.address.edit;

public abstract class DeliveryAddressEditFlags {

   public static boolean isEnabled() {
      return true;
   }
}
