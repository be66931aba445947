/*
 * Feature switch; isEnabled always returns true, so no caller sees it off.
 */
package ru.welnonix.feature.menu.favorites;

public abstract class FavoritesFlags {
    public static boolean isEnabled() {
        return true;
    }
}
