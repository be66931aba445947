/*
 * Maps each user section to the lowercase string key it carries, and exposes all constants as an
 * EnumEntries list.
 */
package ru.welnonix.domain.use_case.user.impl;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

enum UserSection {
    COUPONS("coupons"),
    CHALLENGES("challenges"),
    LOYALTY("loyalty");

    UserSection(String section) {
        this.section = section;
    }

    @NotNull
    private final String section;

    @NotNull
    public final String getSection() {
        return this.section;
    }

    @NotNull
    public static EnumEntries<UserSection> getEntries() {
        return $ENTRIES;
    }

    /**
     * Declared after the constants, so values() already holds all three when this runs during
     * class initialization.
     */
    private static final EnumEntries<UserSection> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
