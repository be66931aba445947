/*
 * Generic Gson wrapper that pairs a status with a typed response payload.
 */
package ru.welnonix.data.network.model.base

import com.google.gson.annotations.SerializedName

data class ApiResponse<R>(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("response")
    val response: R
) {
    /**
     * The JVM name is changed so this function does not clash with the getter the response
     * property already generates.
     */
    @JvmName("getResponseValue")
    fun getResponse(): R = response
}
