/*
 * Lists six kinds of courier error, each with a lowercase code. REQUEST_ERROR, FILL_ERROR and
 * GEOLOCATION_OFF carry the same codes as the matching address error constants.
 */
package app.status;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum CourierErrorType {
    WRONG_GEO("wrong_geo"),
    NO_GEO("no_geo"),
    REQUEST_ERROR("request_error"),
    ANSWER_ERROR("answer_error"),
    FILL_ERROR("fill_error"),
    GEOLOCATION_OFF("geolocation_off");

    /**
     * Created once when the class loads, so every call to getEntries returns this one list.
     */
    private static final EnumEntries<CourierErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    CourierErrorType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<CourierErrorType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
