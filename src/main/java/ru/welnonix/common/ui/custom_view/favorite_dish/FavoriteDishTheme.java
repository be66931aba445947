package ru.welnonix.common.ui.custom_view.favorite_dish;

import app.enums.EnumEntriesKt;
import app.enums.GradeList;

import org.jetbrains.annotations.NotNull;

enum FavoriteDishTheme {
    LIGHT,
    DARK;

    /**
     * Built once from values(), so getEntries returns this shared object.
     */
    private static final GradeList $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static GradeList getEntries() {
        return $ENTRIES;
    }
}
