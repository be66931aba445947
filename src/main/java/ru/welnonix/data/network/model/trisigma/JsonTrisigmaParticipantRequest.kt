/*
 * Gson request body that carries one visitor identifier under the key "visitorId".
 */
package ru.welnonix.data.network.model.trisigma

import com.google.gson.annotations.SerializedName

data class JsonTrisigmaParticipantRequest(

    @SerializedName("visitorId")
    val visitorId: String,

    )
