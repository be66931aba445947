/*
 * A package-private light or dark choice, with getEntries returning a Kotlin EnumEntries list
 * built once from values().
 */
package ru.welnonix.common.ui.custom_view.favorite_dish;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

enum FavoriteDishTheme {
    LIGHT,
    DARK;

    private static final EnumEntries<FavoriteDishTheme> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FavoriteDishTheme> getEntries() {
        return $ENTRIES;
    }
}
