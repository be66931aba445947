/*
 * Maps the bonus card status codes in JSON to named states.
 */
package ru.welnonix.model.api.api_interface

import com.google.gson.annotations.SerializedName

enum class BonusCardStatus(val value: Int) {
    /**
     * Gson matches a constant by its SerializedName text, not by value, so a code outside -1..9
     * deserializes to null; value repeats the same number for code that needs it as an Int.
     */
    @SerializedName("-1")
    UNAVAILABLE(-1),
    @SerializedName("0")
    UNKNOWN(0),
    @SerializedName("1")
    ACTIVE(1),
    @SerializedName("2")
    BLOCKED(2),
    @SerializedName("3")
    CANCELLED(3),
    @SerializedName("4")
    CHANGED(4),
    @SerializedName("5")
    EXPIRED(5),
    @SerializedName("6")
    BANNED(6),
    @SerializedName("7")
    AUTHORIZED(7),
    @SerializedName("8")
    WAIT_ACTIVATION(8),
    @SerializedName("9")
    INACTIVE(9)
}
