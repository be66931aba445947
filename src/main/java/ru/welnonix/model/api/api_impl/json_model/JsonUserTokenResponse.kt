/*
 * Token response read by Gson; token is typed non-null, while the new-user flag and hot_wifi
 * values may be absent.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonUserTokenResponse(
    @SerializedName("is_new")
    var isNewUser: Boolean? = null,

    @SerializedName("token")
    var token: String,

    @SerializedName("hot_wifi")
    var hotWifi: Boolean?,

    @SerializedName("hot_wifi_key_id")
    var keyid: String?,

    @SerializedName("hot_wifi_mac")
    var mac: String?,

)
