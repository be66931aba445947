/*
 * Feature switch for the cart screen; returns true unconditionally.
 */
package ru.welnonix.feature.cartV2;

public abstract class CartFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
