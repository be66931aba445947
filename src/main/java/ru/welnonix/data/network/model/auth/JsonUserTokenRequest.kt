/*
 * Builds the token request body from UserAuthCredentials by copying the phone, the hash and the
 * SMS code. It attaches a user block only for new-user credentials.
 */
package ru.welnonix.data.network.model.auth

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.JsonUserEditRequest
import ru.welnonix.model.api.api_impl.UserAuthCredentials

class JsonUserTokenRequest(credentials: UserAuthCredentials) {

    @SerializedName("phone")
    var phone: String

    @SerializedName("hash")
    var hash: String

    @SerializedName("code")
    var smsCode: String

    @SerializedName("user")
    var user: JsonUserEditRequest? = null

    /**
     * The non-null fields have no initializer, so each one must be assigned here.
     */
    init {
        phone = credentials.phone
        hash = credentials.hash
        smsCode = credentials.smsCode
        // For existing users, user stays null. New users also send their name, email and invite
        // code.
        if (credentials.isNewUserCredentials()) {
            user = JsonUserEditRequest(
                credentials.name,
                credentials.email,
                credentials.inviteCode
            )
        }
    }
}
