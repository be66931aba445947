/*
 * Static switch whose isEnabled check returns true on every call.
 */
package ru.welnonix.feature.common.app_version;

public abstract class AppVersionFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
