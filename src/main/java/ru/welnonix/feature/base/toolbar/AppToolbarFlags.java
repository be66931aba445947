/*
 * Feature switch for the toolbar; isEnabled always answers true.
 */
package ru.welnonix.feature.base.toolbar;

public abstract class AppToolbarFlags {

    public static boolean isEnabled() {
        return true;
    }
}
