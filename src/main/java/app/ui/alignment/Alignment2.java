/*
 * Five alignment options, NONE among them, exposed also as a Kotlin EnumEntries list.
 */
package app.ui.alignment;

import org.jetbrains.annotations.NotNull;

public enum Alignment2 {
    TOP,
    BOTTOM,
    START,
    END,
    NONE;

    /**
     * Built once from values(), so getEntries returns this same list on every call.
     */
    private static final kotlin.enums.EnumEntries<Alignment2> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<Alignment2> getEntries() {
        return entries;
    }
}
