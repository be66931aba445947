/*
 * Switch whose isEnabled always returns true, so callers take the enabled path.
 */
package ru.welnonix.feature.cartV2.confirmation;

public abstract class ConfirmationFlags {
    public static boolean isEnabled() {
        return true;
    }
}
