/*
 * Lists the three loyalty tab buttons; getEntries returns one EnumEntries list built once from
 * values(), in declaration order.
 */
package ru.welnonix.feature.loyalty.main;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LoyaltyTab {
    MY_CHALLENGES,
    PERSONAL_COUPONS,
    HOW_CROWNS_WORK;

    private static final EnumEntries<LoyaltyTab> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoyaltyTab> getEntries() {
        return $ENTRIES;
    }
}
