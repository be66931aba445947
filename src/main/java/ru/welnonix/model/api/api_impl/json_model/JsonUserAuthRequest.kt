package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

/**
 * Класс помощи для Json сериализации
 */
class JsonUserAuthRequest {

    /**
     * поле phone, доступно на запись и чтение
     */
    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("firebase_token")
    var firebaseToken: String? = null

    /**
     * Sent under the key "try"; the caller supplies the attempt count.
     */
    @SerializedName("try")
    var tryCount: Int = 0

    constructor(phone: String?, firebaseToken: String?, tryCount: Int) {
        this.phone = phone
        this.firebaseToken = firebaseToken
        this.tryCount = tryCount
    }

    /**
     * Leaves phone and firebaseToken null and tryCount 0.
     */
    constructor()
}
