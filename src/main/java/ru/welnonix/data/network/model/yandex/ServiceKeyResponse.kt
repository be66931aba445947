/*
 * Gson response wrapper whose "response" object holds a service key made of a single "code"
 * string.
 */
package ru.welnonix.data.network.model.yandex

import com.google.gson.annotations.SerializedName

data class ServiceKeyResponse(
    @SerializedName("response")
    val serviceKey: ServiceKey,
) {
    data class ServiceKey(
        @SerializedName("code")
        val code: String,
    )
}
