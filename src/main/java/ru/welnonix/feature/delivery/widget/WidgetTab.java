/*
 * Enum of three widget tabs that WidgetTabMapper turns into event sources.
 */
package ru.welnonix.feature.delivery.widget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WidgetTab {
    MENU,
    COUPONS,
    SPEND_CROWNS;

    /**
     * Built once from values(), so getEntries() returns the same list in declaration order on
     * every call.
     */
    private static final EnumEntries<WidgetTab> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<WidgetTab> getEntries() {
        return $ENTRIES;
    }
}
