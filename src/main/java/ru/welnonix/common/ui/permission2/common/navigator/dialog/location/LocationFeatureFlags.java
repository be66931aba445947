/*
 * Holds the location feature switch, and isEnabled returns true unconditionally.
 */
package ru.welnonix.common.ui.permission2.common.navigator.dialog.location;

public abstract class LocationFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
