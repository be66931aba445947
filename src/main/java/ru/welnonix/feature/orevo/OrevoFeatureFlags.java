/*
 * Reports the Orevo feature as available; isAvailable always returns true.
 */
package ru.welnonix.feature.orevo;

public abstract class OrevoFeatureFlags {

    public static boolean isAvailable () {
        return true;
    }
}
