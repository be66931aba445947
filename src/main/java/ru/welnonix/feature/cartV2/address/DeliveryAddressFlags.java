/*
 * Switch whose isEnabled always returns true, so callers take the enabled path.
 */
package ru.welnonix.feature.cartV2.address;

public abstract class DeliveryAddressFlags {
    public static boolean isEnabled() {
        return true;
    }
}
