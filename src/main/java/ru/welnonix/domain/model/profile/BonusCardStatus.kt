/*
 * Maps numeric bonus card status codes to named states; Gson reads each code through its
 * SerializedName string.
 */
package ru.welnonix.domain.model.profile

import com.google.gson.annotations.SerializedName

/**
 * value repeats the serialized code as an Int; the codes are not contiguous.
 */
enum class BonusCardStatus(val value: Int) {
    @SerializedName("-1")
    UNAVAILABLE(-1),
    @SerializedName("0")
    UNKNOWN(0),
    @SerializedName("1")
    ACTIVE(1),
    @SerializedName("4")
    CHANGED(4),
    @SerializedName("8")
    WAIT_ACTIVATION(8),
    @SerializedName("9")
    INACTIVE(9)
}
