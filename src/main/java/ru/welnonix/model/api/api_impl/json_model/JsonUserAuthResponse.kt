package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

/**
 * Класс помощи для Json сериализации
 */
class JsonUserAuthResponse {

    /**
     * поле code, доступно на запись и чтение
     */
    @SerializedName(value = "dev-code", alternate = arrayOf("code"))
    var code: String? = null

    /**
     * поле hash, доступно на запись и чтение
     */
    @SerializedName("hash")
    var hash: String? = null
}
