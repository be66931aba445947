/*
 * Holds a user's profile fields and token. It can reset them to defaults and serializes itself to
 * JSON with Gson.
 */
package ru.welnonix.model.api.api_impl

import com.google.gson.Gson

data class GeneralUserData(
    var id: Int = 0,
    var token: String = "",
    var name: String = "",
    var avatar: String = "",
    var phone: String = "",
    var birthDay: String = "",
    var email: String = "",
    var emailNext: String = "",
    var mgmPromoCode: String = "",
    @Deprecated("use subscribeInfo.email instead")
    var isSubscribe: Boolean = true,
    var subscribeInfo: UserSubscribeInfo? = null,
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var isUserNotified: Boolean = false

    /**
     * Resets fields to their defaults, except subscribeInfo, which keeps its current value.
     */
    fun clean() {
        token = ""
        id = 0
        phone = ""
        name = ""
        birthDay = ""
        avatar = ""
        email = ""
        emailNext = ""
        isUserNotified = false
        mgmPromoCode = ""
        isSubscribe = true
    }

    /**
     * Builds a new Gson on each read; the output still includes isUserNotified because Gson reads
     * fields, not constructor parameters.
     */
    val jsonString: String get() = Gson().toJson(this)

    fun setIsUserNotifiedAboutEmail(need: Boolean) {
        isUserNotified = need
    }
}
