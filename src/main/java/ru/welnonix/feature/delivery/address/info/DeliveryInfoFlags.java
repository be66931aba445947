/*
 * isEnabled always returns true, so any check of it passes.
 */
package ru.welnonix.feature.delivery.address.info;

public abstract class DeliveryInfoFlags {

    public static boolean isEnabled() {
        return true;
    }
}
