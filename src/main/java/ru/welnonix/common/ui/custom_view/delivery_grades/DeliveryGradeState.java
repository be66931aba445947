package ru.welnonix.common.ui.custom_view.delivery_grades;

import app.enums.EnumEntriesKt;
import app.enums.GradeList;

import org.jetbrains.annotations.NotNull;

public enum DeliveryGradeState {
    ACTIVE,
    COMPLETED,
    NEXT,
    NEXT_INACTIVE;

    /**
     * Built once from values(), so getEntries always returns this same object.
     */
    private static final GradeList $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static GradeList getEntries() {
        return $ENTRIES;
    }
}
