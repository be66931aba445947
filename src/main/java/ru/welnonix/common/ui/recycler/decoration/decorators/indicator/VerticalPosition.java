/*
 * Declares three vertical positions, one of them a bottom placement with margin, and keeps a
 * Kotlin EnumEntries view built once from values() and returned by getEntries.
 */
package ru.welnonix.common.ui.recycler.decoration.decorators.indicator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VerticalPosition {
    TOP,
    BOTTOM,
    BOTTOM_WITH_MARGIN;

    @NotNull
    private static final EnumEntries<VerticalPosition> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<VerticalPosition> getEntries() {
        return entries;
    }
}
