/*
 * Reports the Syrovel feature as always on: isEnabled returns constant true.
 */
package ru.welnonix.feature.cart.common.syrovel;

public abstract class SyrovelFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
