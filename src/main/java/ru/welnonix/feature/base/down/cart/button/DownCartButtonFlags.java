/*
 * Feature switch whose isEnabled always returns true.
 */
package ru.welnonix.feature.base.down.cart.button;

public abstract class DownCartButtonFlags {

    public static boolean isEnabled() {
        return true;
    }
}
