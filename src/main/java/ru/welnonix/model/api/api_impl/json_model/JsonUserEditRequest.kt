package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

/**
 * Класс помощи для Json сериализации
 */
class JsonUserEditRequest {
    /**
     * поле  name, доступно на запись и чтение
     */
    @SerializedName("name")
    var name: String? = null

    /**
     * поле email, доступно на запись и чтение
     */
    @SerializedName("email")
    var email: String? = null

    /**
     * поле invite, доступно на запись и чтение
     */
    @SerializedName("invite")
    var invite: String? = null

    /**
     * All three fields stay null until set.
     */
    constructor() {}

    /**
     * Sets all three fields at once; null arguments stay null.
     */
    constructor(name: String?, email: String?, invite: String?) {
        this.name = name
        this.email = email
        this.invite = invite
    }
}
