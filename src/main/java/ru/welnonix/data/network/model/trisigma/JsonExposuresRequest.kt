/*
 * Request body that lists experiment exposures. Each exposure pairs an experiment label with the
 * same platform and participant request types that the features request uses.
 */
package ru.welnonix.data.network.model.trisigma

import com.google.gson.annotations.SerializedName

data class JsonExposuresRequest(
    @SerializedName(value = "exposures")
    val exposures: List<JsonExposure>
) {

    data class JsonExposure(
        @SerializedName(value = "experimentLabel")
        val experimentLabel: String,
        @SerializedName(value = "platform")
        val platform: JsonTrisigmaPlatformRequest,
        @SerializedName(value = "participant")
        val participant: JsonTrisigmaParticipantRequest
    )
}
