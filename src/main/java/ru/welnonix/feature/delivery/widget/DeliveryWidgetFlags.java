/*
 * Feature switch whose isEnabled() always returns true; it reads no input or state.
 */
package ru.welnonix.feature.delivery.widget;

public abstract class DeliveryWidgetFlags {
    public static boolean isEnabled() {
        return true;
    }
}
