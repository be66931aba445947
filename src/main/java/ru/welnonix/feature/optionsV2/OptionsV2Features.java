/*
 * Reports the options feature as on: isEnabled unconditionally returns true.
 */
package ru.welnonix.feature.optionsV2;

public abstract class OptionsV2Features {
  public static boolean isEnabled() {
    return true;
  }
}
