/*
 * Maps a WidgetTab to the EventSource reported for its switcher, one constant per tab.
 */
package ru.welnonix.feature.delivery.widget;

import analytics.screen.EventSource;

public abstract class WidgetTabMapper {

    public static final EventSource toSwitcherType(
            final WidgetTab widgetTab
    ) {
        // Null maps to EMPTY here, because a switch on null would throw.
        if (widgetTab == null) return EventSource.EMPTY;
        switch (widgetTab) {
            case COUPONS -> {
                return EventSource.SWITCHER_COUPONS;
            }
            case SPEND_CROWNS -> {
                return EventSource.SWITCHER_SPEND_CROWNS;
            }
            case MENU -> {
                return EventSource.SWITCHER_MENU;
            }
            // Not reached with the three current tabs; any other constant also gets EMPTY.
            default -> {
                return EventSource.EMPTY;
            }
        }
    }

}
