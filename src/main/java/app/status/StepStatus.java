/*
 * Lists three step states that carry no data of their own, and exposes them through a list that is
 * built once.
 */
package app.status;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum StepStatus {
    NOT_STARTED,
    STARTED,
    SKIPPED;

    private static final EnumEntries<StepStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StepStatus> getEntries() {
        return $ENTRIES;
    }
}
