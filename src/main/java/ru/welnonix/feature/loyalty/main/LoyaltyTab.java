package ru.welnonix.feature.loyalty.main;

import Q3.a_2;
import Q3.b_2;

import org.jetbrains.annotations.NotNull;

public enum LoyaltyTab {
    MY_CHALLENGES,
    PERSONAL_COUPONS,
    HOW_CROWNS_WORK;

    /**
     * Built once from values(), in declaration order; getEntries returns this same instance on
     * every call.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
