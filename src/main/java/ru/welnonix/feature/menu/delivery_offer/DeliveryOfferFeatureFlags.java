/*
 * isEnabled returns true on every call, so the feature always counts as on.
 */
package ru.welnonix.feature.menu.delivery_offer;

public abstract class DeliveryOfferFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
