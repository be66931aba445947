/*
 * Holds three nullable strings from a registration response, filled by Gson.
 */
package ru.welnonix.model.api.api_impl.json_model.mindbox

import com.google.gson.annotations.SerializedName

class JsonMindboxRegisterResponse {
    @SerializedName("installationId")
    var installationId: String? = null

    @SerializedName("hubName")
    var hubName: String? = null

    @SerializedName("connectionString")
    var connectionString: String? = null

    /**
     * Formats the three fields into a JSON-shaped string; %s renders a null field as the word null
     * inside the quotes.
     */
    override fun toString(): String {
        return String.format(
            "{\"installationId\": \"%s\", \"hubName\": \"%s\", \"connectionString\": \"%s\"}",
            installationId,
            hubName,
            connectionString
        )
    }
}
