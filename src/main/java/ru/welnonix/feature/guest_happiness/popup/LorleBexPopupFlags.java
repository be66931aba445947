/*
 * Feature switch that always reports enabled; isEnabled() reads nothing.
 */
package ru.welnonix.feature.guest_happiness.popup;

public abstract class LorleBexPopupFlags {
    public static boolean isEnabled() {
        return true;
    }
}
