/*
 * Profile data read from JSON. Most fields are mutable vars with null defaults, id defaults to 0,
 * and referralCode, subscribeInfo and userCdp are read-only.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeInfo

/**
 * userCdp is read from the source key. Here subscribed_ext maps to a single JsonUserSubscribeInfo
 * rather than a list.
 */
data class JsonUserData(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("referral_code")
    val referralCode: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("subscribed_ext")
    val subscribeInfo: JsonUserSubscribeInfo? = null,
    @SerializedName("promo")
    var promo: JsonUserPromo? = null,
    @SerializedName("bdate")
    var birthDate: String? = null,
    @SerializedName("invite_code")
    var inviteCode: String? = null,
    @SerializedName("source") val userCdp: String? = null,
)
