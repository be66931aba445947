/*
 * Gson fills this class from the server's JSON reply to a Yandex ID sign-in, and transform turns
 * it into the domain YandexIdAuthData.
 */
package ru.welnonix.data.network.model.auth

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.auth.YandexIdAuthData

data class JsonYandexIdResponse(
    @SerializedName("is_new")
    val isNewUser: Boolean = false,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("bdate")
    val birthdayDate: String? = null,

    @SerializedName("token")
    val token: String
) : DomainConvertible {

    /**
     * A missing name, phone, email or birth date becomes an empty string, so the domain object
     * gets no nulls for these fields.
     */
    override fun transform(): YandexIdAuthData {
        return YandexIdAuthData(
            isNewUser = isNewUser,
            name = name.orEmpty(),
            phone = phone.orEmpty(),
            email = email.orEmpty(),
            birthdayDate = birthdayDate.orEmpty(),
            token = token,
        )
    }
}
