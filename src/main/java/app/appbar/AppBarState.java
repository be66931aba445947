/*
 * Three app bar states, with ENTRIES built once from values() so getEntries returns the same list
 * on each call.
 */
package app.appbar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum AppBarState {
    EXPANDED,
    COLLAPSED,
    IDLE;

    @NotNull
    public static EnumEntries<AppBarState> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<AppBarState> ENTRIES = EnumEntriesKt.enumEntries(values());
}
