/*
 * Response listing saved card bindings on top of the inherited errorCode and errorMessage fields.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Deprecated("Old variant")
class JsonSberbankBindingsResponse : JsonSberbankCommonResponse() {

    /**
     * Starts as an empty list, so a missing key gives an empty list rather than null.
     */
    @SerializedName("bindings")
    var bindings: List<SberbankCardBinding> = ArrayList()

    class SberbankCardBinding {

        // Filled from the maskedPan key.
        @SerializedName("maskedPan")
        var pan: String = ""

    }

}
