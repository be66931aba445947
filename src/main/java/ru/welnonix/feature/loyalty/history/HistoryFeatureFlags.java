/*
 * Holds one switch for the history feature; isEnabled always returns true.
 */
package ru.welnonix.feature.loyalty.history;

public abstract class HistoryFeatureFlags {
    public static boolean isEnabled(){
        return true;
    }
}
