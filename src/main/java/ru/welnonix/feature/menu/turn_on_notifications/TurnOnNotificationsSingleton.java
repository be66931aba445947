/*
 * Stateless ViewState with one shared instance; the private constructor leaves INSTANCE as the
 * only object.
 */
package ru.welnonix.feature.menu.turn_on_notifications;

import state.ViewState;

public final class TurnOnNotificationsSingleton implements ViewState {
    public static final TurnOnNotificationsSingleton INSTANCE = new TurnOnNotificationsSingleton();

    private TurnOnNotificationsSingleton() {}
}
