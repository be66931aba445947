/*
 * Gson response model with three nullable, mutable string fields, which toString renders as a
 * JSON-like object.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

@Deprecated("Часть старой интеграции через azure. Используется только для получения installation id для старых пользователей")
class JsonMindboxRegisterResponse {

    @SerializedName("installationId")
    var installationId: String? = null

    @SerializedName("hubName")
    var hubName: String? = null

    @SerializedName("connectionString")
    var connectionString: String? = null

    override fun toString(): String {
        // Values are inserted as they are, so a null field prints as the word null inside quotes.
        return String.format(
            "{\"installationId\": \"%s\", \"hubName\": \"%s\", \"connectionString\": \"%s\"}",
            installationId,
            hubName,
            connectionString
        )
    }
}
