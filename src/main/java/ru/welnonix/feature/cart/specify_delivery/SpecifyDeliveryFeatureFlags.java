/*
 * Switch for the delivery-address feature; it is always on.
 */
package ru.welnonix.feature.cart.specify_delivery;

public abstract class SpecifyDeliveryFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
