/*
 * isEnabled always returns true, so any check of it passes.
 */
package ru.welnonix.feature.delivery.courier;

public abstract class CourierFlags {

    public static boolean isEnabled() {
        return true;
    }
}
