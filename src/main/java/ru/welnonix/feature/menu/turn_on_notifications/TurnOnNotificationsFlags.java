/*
 * Availability switch that always reports true.
 */
package ru.welnonix.feature.menu.turn_on_notifications;

public abstract class TurnOnNotificationsFlags {

    public static boolean isAvailable() {
        return true;
    }
}
