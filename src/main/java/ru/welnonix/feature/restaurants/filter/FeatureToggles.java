/*
 * Reports the toggle as on, since isEnabled returns true unconditionally.
 */
package ru.welnonix.feature.restaurants.filter;

public abstract class FeatureToggles {
   public static boolean isEnabled() {
      return true;
   }
}
