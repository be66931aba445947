package ru.welnonix.common.error.handler;

import app.enums.GradeList;
import app.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorType {
    ERROR,
    ERROR_WITHOUT_BTN,
    INFO;

    /**
     * Built once from values(), so the order matches the declarations: ERROR, ERROR_WITHOUT_BTN,
     * INFO.
     */
    private static final GradeList entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static GradeList getEntries() {
        return entries;
    }
}
