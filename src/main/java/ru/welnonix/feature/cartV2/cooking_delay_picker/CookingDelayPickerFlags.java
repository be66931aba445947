/*
 * Switch whose isEnabled always returns true, so callers take the enabled path.
 */
package ru.welnonix.feature.cartV2.cooking_delay_picker;

public abstract class CookingDelayPickerFlags {
    public static boolean isEnabled() {
        return true;
    }
}
