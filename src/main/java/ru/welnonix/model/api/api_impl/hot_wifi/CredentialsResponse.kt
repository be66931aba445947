package ru.welnonix.model.api.api_impl.hot_wifi

import com.google.gson.annotations.SerializedName

/**
 * Answer of the hot-wifi getCredentials call; [data] is missing when the network gave no links.
 */
class CredentialsResponse {
    @SerializedName("data")
    var data: CredentialsResponseData? = null
}
