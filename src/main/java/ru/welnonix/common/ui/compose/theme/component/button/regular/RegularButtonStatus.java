/*
 * Three display states for a regular button (Default, Error, Success), with Kotlin-style entries
 * access.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RegularButtonStatus {
    Default, Error, Success;

    @NotNull
    public static EnumEntries<RegularButtonStatus> getEntries() {
        return $ENTRIES;
    }
    /**
     * Built once from values(); getEntries returns this same shared list on every call.
     */
    private static final EnumEntries<RegularButtonStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
