package app.appbar;

import app.enums.EnumEntryLists;
import app.enums.GradeList;
import org.jetbrains.annotations.NotNull;

public enum AppBarState {
    EXPANDED,
    COLLAPSED,
    IDLE;

    @NotNull
    public static GradeList getEntries() {
        return ENTRIES;
    }

    /**
     * Built once, so getEntries returns the same list on every call.
     */
    private static final GradeList ENTRIES = EnumEntryLists.of(values());
}
