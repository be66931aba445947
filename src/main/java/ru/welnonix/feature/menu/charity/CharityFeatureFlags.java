/*
 * isEnabled returns true on every call, so the feature always counts as on.
 */
package ru.welnonix.feature.menu.charity;

public abstract class CharityFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
