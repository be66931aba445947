/*
 * Holds the installation id and push channel for a push registration body, with the platform value
 * fixed by the class, and toString writes the same three keys by hand.
 */
package ru.welnonix.model.api.api_impl.json_model.mindbox

import com.google.gson.annotations.SerializedName

class JsonAzureRegisterRequest {
    @SerializedName("platform")
    private val platform = "gcm"
    @SerializedName("installationId")
    var installationId: String? = null
    @SerializedName("pushChannel")
    var pushChannel: String? = null

    constructor() {}
    constructor(installationId: String?, pushChannel: String?) {
        this.installationId = installationId
        this.pushChannel = pushChannel
    }

    override fun toString(): String {
        val template = "{\"installationId\": \"%s\", \"platform\": \"%s\", \"pushChannel\": \"%s\"}"
        // Values go in through %s with no escaping, so a null installationId or pushChannel shows
        // up as the text null inside the quotes.
        return String.format(template, installationId, platform, pushChannel)
    }

    companion object {
        private const val PLATFORM_TYPE = "gcm"
    }
}
