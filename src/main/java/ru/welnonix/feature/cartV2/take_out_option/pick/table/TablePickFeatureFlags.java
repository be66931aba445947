/*
 * Static switch whose isEnabled check returns true on every call.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.table;

public abstract class TablePickFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
