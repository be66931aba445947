/*
 * isEnabled always returns true, so callers always see promocodes enabled.
 */
package ru.welnonix.feature.cart.common.promocode;

public abstract class PromocodeFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
