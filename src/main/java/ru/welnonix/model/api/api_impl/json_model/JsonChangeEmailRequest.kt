package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

/**
 * Класс помощи для Json сериализации
 */
class JsonChangeEmailRequest(newEmail: String? = null) {

    /**
     * поле email, доступно на запись и чтение
     */
    @SerializedName("email")
    var email: String?

    init {
        // Because newEmail defaults to null, the class also has a no-argument constructor.
        this.email = newEmail;
    }


}
