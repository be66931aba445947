package ru.welnonix.model.api.api_impl.hot_wifi

import com.google.gson.annotations.SerializedName

/**
 * Links of the hot-wifi session: [redirectUrl] logs the device in, [logoutUrl] ends an earlier
 * session first when it is not empty.
 */
class CredentialsResponseData {
    @SerializedName("redirectUrl")
    var redirectUrl: String? = null

    @SerializedName("logoutUrl")
    var logoutUrl: String? = null
}
