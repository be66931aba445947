/*
 * Request body for fetching features. It sends a tag along with the platform and participant. The
 * tag defaults to a private constant, so callers usually pass only platform and participant.
 */
package ru.welnonix.data.network.model.trisigma

import com.google.gson.annotations.SerializedName

data class JsonTrisigmaGetFeaturesRequest(
    @SerializedName(value = "tag")
    val tag: String = EXPERIMENT_TAG,
    @SerializedName(value = "platform")
    val platform: JsonTrisigmaPlatformRequest,
    @SerializedName(value = "participant")
    val participant: JsonTrisigmaParticipantRequest
) {
    private companion object {
        @Deprecated("Вместо тэгов, используются именования экспериментов на существующей платформе")
        const val EXPERIMENT_TAG = "Orderapp"
    }
}
