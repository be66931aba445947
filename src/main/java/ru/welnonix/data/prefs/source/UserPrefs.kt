/*
 * Persists the user data JSON, the user id and a cdp string in preferences. A bitmap and a private
 * promo are held only in memory and are lost with the instance.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import android.graphics.Bitmap
import com.google.gson.Gson
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.domain.model.profile.GeneralUserData

class UserPrefs(private val preferences: SharedPreferences) {

    private var cachedBitmap: Bitmap? = null
    private var privatePromo: UserPrivatePromo? = null

    fun setCdp(value: String?) { preferences.edit().putString(USER_CDP, value).apply() }

    fun setCachedBitmap(value: Bitmap?) {
        cachedBitmap = value
    }

    fun getCachedBitmap(): Bitmap? = cachedBitmap

    fun getUserData(): GeneralUserData {
        return preferences.getString(USER_DATA, null).let { json ->
            if (json.isNullOrBlank()) {
                GeneralUserData()
            } else {
                Gson().fromJson(json, GeneralUserData::class.java)
            }
        }
    }

    fun setUserData(userData: GeneralUserData) {
        preferences
            .edit()
            .putString(USER_DATA, userData.jsonString)
            .putInt(USER_ID, userData.id)
            .apply()
    }

    fun getPrivatePromo(): UserPrivatePromo? = privatePromo
    fun setPrivatePromo(value: UserPrivatePromo?) {
        privatePromo = value
    }

    /**
     * Both a missing key and a null passed to setCdp, which removes the key, read back as an empty
     * string.
     */
    fun getCdp(): String? = preferences.getString(USER_CDP, "")

    fun clearUserData() {
        // Wipes every key in this file and the bitmap cache; privatePromo stays in memory.
        preferences.edit().clear().apply()
        cachedBitmap = null
    }

    companion object {
        const val USER_ID = "user.id"
        const val USER_CDP = "user.cdp"
        const val USER_DATA = "user.data"
    }
}
