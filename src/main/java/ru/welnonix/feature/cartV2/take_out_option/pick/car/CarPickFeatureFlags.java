/*
 * Static switch whose isEnabled check returns true on every call.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.car;

public abstract class CarPickFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
