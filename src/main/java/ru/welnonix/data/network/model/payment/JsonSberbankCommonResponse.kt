/*
 * Base response holding an error code and message; both stay null when the payload omits them.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName

open class JsonSberbankCommonResponse {

    @SerializedName("errorCode")
    var errorCode: Int? = null

    @SerializedName("errorMessage")
    var errorMessage: String? = null

}
