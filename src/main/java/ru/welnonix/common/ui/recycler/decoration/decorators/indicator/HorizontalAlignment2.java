/*
 * Declares three horizontal alignment constants and keeps a Kotlin EnumEntries view of them, built
 * once from values() when the enum initializes and returned by getEntries.
 */
package ru.welnonix.common.ui.recycler.decoration.decorators.indicator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HorizontalAlignment2 {
    LEFT,
    CENTER,
    RIGHT;

    @NotNull
    private static final EnumEntries<HorizontalAlignment2> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HorizontalAlignment2> getEntries() {
        return entries;
    }
}
