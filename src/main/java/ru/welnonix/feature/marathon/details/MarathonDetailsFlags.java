/*
 * Reports the marathon details feature as available; isAvailable always returns true.
 */
package ru.welnonix.feature.marathon.details;

public abstract class MarathonDetailsFlags {
    public static boolean isAvailable() {
        return true;
    }
}
