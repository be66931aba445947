/*
 * Gson shape of an error reply: an optional status string and an optional error object.
 */
package ru.welnonix.data.network.model.base

import com.google.gson.annotations.SerializedName

data class ApiErrorResponse(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("error")
    var errorMessage: ErrorMessage? = null
)
