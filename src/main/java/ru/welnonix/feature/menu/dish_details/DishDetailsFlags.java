/*
 * Feature switch whose isEnabled always returns true, so callers never see it disabled.
 */
package ru.welnonix.feature.menu.dish_details;

public abstract class DishDetailsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
