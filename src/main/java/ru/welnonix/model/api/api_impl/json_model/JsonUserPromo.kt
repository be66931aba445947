/*
 * Holds a user's promo block, with getters that replace missing JSON values: counter reads as
 * "0000" and every text field reads as an empty string, so no getter returns null.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonUserPromo
{
    @SerializedName("counter")
    var counter: String? = null
        get() = if (field != null) field else "0000"

    @SerializedName("condition")
    var condition: String? = null
        get() = if (field != null) field else ""

    @SerializedName("gift")
    var gift: String? = null
        get() = if (field != null) field else ""

    @SerializedName("invite_text")
    var inviteText: String? = null
        get() = if (field != null) field else ""

    @SerializedName("promo_link")
    var promoLink: String? = null
        get() = if (field != null) field else ""
}
