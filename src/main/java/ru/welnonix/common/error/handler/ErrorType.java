/*
 * Three error kinds; entries is built once from values() when the class loads, and getEntries
 * returns that same cached list on every call.
 */
package ru.welnonix.common.error.handler;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorType {
    ERROR,
    ERROR_WITHOUT_BTN,
    INFO;

    private static final EnumEntries<ErrorType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ErrorType> getEntries() {
        return entries;
    }
}
