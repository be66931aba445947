/*
 * Lists the kinds of address error, and binds each one to a lowercase snake_case code that
 * getValue returns.
 */
package app.status;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum AddressErrorType {
    REQUEST_ERROR("request_error"),
    FILL_ERROR("fill_error"),
    GEOLOCATION_OFF("geolocation_off");

    /**
     * Built once from values(), so getEntries gives every caller the same list rather than a fresh
     * array.
     */
    private static final EnumEntries<AddressErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    AddressErrorType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AddressErrorType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
