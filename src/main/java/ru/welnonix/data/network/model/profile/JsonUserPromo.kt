/*
 * Promo details whose getters replace a null value with a default, so reads never return null.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

class JsonUserPromo {

    @SerializedName("condition")
    var condition: String? = null
        get() = field ?: ""

    /**
     * A missing counter reads as the string "0000" rather than an empty string.
     */
    @SerializedName("counter")
    var counter: String? = null
        get() = field ?: "0000"

    @SerializedName("invite_text")
    var inviteText: String? = null
        get() = field ?: ""
}
