/*
 * Holds the user's profile fields with empty defaults and can serialize itself to JSON.
 */
package ru.welnonix.domain.model.profile

import com.google.gson.Gson
import ru.welnonix.model.api.api_impl.UserSubscribeInfo

data class GeneralUserData(
    val id: Int = 0,
    var name: String = "",
    val avatar: String = "",
    var phone: String = "",
    var birthDay: String = "",
    var email: String = "",
    var subscribeInfo: UserSubscribeInfo? = null,
    val inviteCode: String? = null
) {
    /**
     * Builds a new Gson on every read and serializes the current values of the var fields.
     */
    val jsonString: String get() = Gson().toJson(this)
    /**
     * Falls back to info built with three true arguments when none is set.
     */
    val safeSubscribeInfo get() = subscribeInfo ?: UserSubscribeInfo(true, true, true)
}
