/*
 * Switch whose isEnabled always returns true, so callers take the enabled path.
 */
package ru.welnonix.feature.cartV2.all_crown_dishes;

public abstract class AllCrownDishesFlags {
    public static boolean isEnabled() {
        return true;
    }
}
