/*
 * Builds the token request body from UserAuthCredentials: phone, hash and SMS code are always
 * copied, and a nested user profile is attached only for new-user credentials.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.UserAuthCredentials

class JsonUserTokenRequest(credentials: UserAuthCredentials)
{
    @SerializedName("phone")
    var phone: String

    @SerializedName("hash")
    var hash: String

    @SerializedName("code")
    var smsCode: String

    @SerializedName("user")
    var user: JsonUserEditRequest? = null

    init
    {
        this.phone = credentials.phone
        this.hash = credentials.hash
        this.smsCode = credentials.smsCode

        // For existing users, user stays null, which Gson by default leaves out of the JSON.
        if (credentials.isNewUserCredentials)
        {
            this.user = JsonUserEditRequest(credentials.name, credentials.email, credentials.inviteCode)
        }
    }
}
