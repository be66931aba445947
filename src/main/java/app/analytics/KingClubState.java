package app.analytics;

import app.enums.EnumEntriesFactory;
import app.enums.GradeList;

import org.jetbrains.annotations.NotNull;

public enum KingClubState {
    KING_CLUB_STATE;

    /**
     * Built once from values(), and getEntries always returns this same instance.
     */
    private static final GradeList entries = EnumEntriesFactory.enumEntries(values());

    @NotNull
    public static GradeList getEntries() {
        return entries;
    }
}
