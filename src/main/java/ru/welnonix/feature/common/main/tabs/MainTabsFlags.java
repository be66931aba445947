/*
 * Flag check for the main tabs that always reports them as enabled.
 */
package ru.welnonix.feature.common.main.tabs;

public abstract class MainTabsFlags {

    public static boolean isEnabled() {
        return true;
    }
}
