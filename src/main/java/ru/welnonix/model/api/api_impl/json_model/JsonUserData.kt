/*
 * Holds the user profile that Gson fills from JSON, matching keys through the SerializedName
 * annotations. Gson writes fields directly, so contact strings land in the private m-prefixed
 * fields and are read back through public properties that pass them through
 * ModelUtil.normalizeString. Several getters turn a missing value into a default.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName
import ru.welnonix.util.ModelUtil

class JsonUserData
{
    @SerializedName("id")
    var id: Int = 0

    // Has no backing field, so the "email" key maps only to mEmail; reads are normalized and
    // writes store the raw value.
    var email: String?
        get() = ModelUtil.normalizeString(this.mEmail)
        set(email)
        {
            this.mEmail = email
        }

    var emailNext: String?
        get() = ModelUtil.normalizeString(this.mEmailNext)
        set(email)
        {
            this.mEmailNext = email
        }

    var phone: String?
        get() = ModelUtil.normalizeString(this.mPhone)
        set(phone)
        {
            this.mPhone = phone
        }

    var name: String?
        get() = ModelUtil.normalizeString(this.mName)
        set(name)
        {
            this.mName = name
        }

    @SerializedName("bdate")
    var birthDate: String? = null

    // Reads apply normalizeString to the raw "referal_code" value.
    @SerializedName("referal_code")
    var mgmPromoCode: String? = null
        get() = ModelUtil.normalizeString(field)

    @SerializedName("promo")
    var promo: JsonUserPromo? = null

    @SerializedName("code")
    var code: Int = 0

    // Reads give false when the key was absent or null, so the getter never returns null.
    @SerializedName("subscribed")
    var isSubscribe: Boolean? = null
        get() = if (field != null)
        {
            field
        } else false

    @SerializedName("subscribed_ext")
    var subscribeInfo: JsonUserSubscribeInfo? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("hot_wifi")
    var hotWifi: Boolean? = null

    @SerializedName("hot_wifi_key_id")
    var keyid: String? = null

    @SerializedName("hot_wifi_mac")
    var mac: String? = null

    @SerializedName("ads")
    var ads: List<JsonUserAd>? = null

    // A missing status reads as 0.
    @SerializedName("bonus_status")
    var bonusStatus: Long? = null
        get() = if (field != null) field else 0

    // Missing balances read as an empty list, so callers can iterate without a null check.
    @SerializedName("balances")
    var bonusCards: List<JsonBkCardInstanceResponse>? = null
        get() = if (field != null) field else emptyList()

    // These four private fields are the ones Gson fills; the public properties above wrap them.
    @SerializedName("email")
    private var mEmail: String? = null

    @SerializedName("email_next")
    private var mEmailNext: String? = null

    @SerializedName("phone")
    private var mPhone: String? = null

    @SerializedName("name")
    private var mName: String? = null
}
