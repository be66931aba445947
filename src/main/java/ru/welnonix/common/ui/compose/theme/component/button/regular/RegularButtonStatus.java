package ru.welnonix.common.ui.compose.theme.component.button.regular;

import org.jetbrains.annotations.NotNull;

public enum RegularButtonStatus {
    Default, Error, Success;

    @NotNull
    public static Q3.a_2 getEntries() {
        return $ENTRIES;
    }
    /**
     * Initialised after the constants, so values() already holds all three; getEntries always
     * returns this one object.
     */
    private static final Q3.a_2 $ENTRIES = Q3.b_2.a(values());
}
