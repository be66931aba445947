package app.ui.alignment;

import org.jetbrains.annotations.NotNull;

public enum Alignment2 {
    TOP,
    BOTTOM,
    START,
    END,
    NONE;

    /**
     * Built once at class load from values(), so it follows declaration order.
     */
    private static final Q3.a_2 entries = Q3.b_2.a(values());

    @NotNull
    public static Q3.a_2 getEntries() {
        return entries;
    }
}
