/*
 * Exposes one static switch, isEnabled, whose answer is always true.
 */
package ru.welnonix.feature.navigation;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
