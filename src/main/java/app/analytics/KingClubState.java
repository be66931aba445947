/*
 * Defines a single-constant enum and exposes its constants as a Kotlin EnumEntries list that is
 * built once when the class loads.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum KingClubState {
    KING_CLUB_STATE;

    private static final EnumEntries<KingClubState> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<KingClubState> getEntries() {
        return entries;
    }
}
