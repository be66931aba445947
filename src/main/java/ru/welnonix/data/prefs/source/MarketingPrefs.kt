/*
 * Keeps marketing identifiers in one preferences file: Mindbox and Sailplay device IDs, a Firebase
 * token, two flags that are only written here, and Mindbox credentials that are only read here, as
 * JSON. Each setter applies its own single-key edit.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.mindbox.JsonMindboxRegisterResponse

class MarketingPrefs(
    private val prefs: SharedPreferences,
) {

    /**
     * Passing null is treated by SharedPreferences.Editor as removing the key, so the getter then
     * returns null.
     */
    fun setMindboxDeviceId(deviceId: String?) {
        prefs
            .edit()
            .putString(MINDBOX_DEVICE_ID, deviceId)
            .apply()
    }

    fun getMindboxDeviceId(): String? = prefs.getString(MINDBOX_DEVICE_ID, null)

    fun setSailplayDeviceId(deviceId: String?) {
        prefs
            .edit()
            .putString(SAILPLAY_DEVICE_ID, deviceId)
            .apply()
    }

    fun getSailplayDeviceId(): String? = prefs.getString(SAILPLAY_DEVICE_ID, null)

    fun setMindboxDeviceIdSent(value: Boolean) {
        prefs
            .edit()
            .putBoolean(MINDBOX_DEVICE_ID_SENT, value)
            .apply()
    }

    fun setFirebaseTokenRegistered(value: Boolean) {
        prefs.edit().putBoolean(FIREBASE_TOKEN_REGISTERED, value).apply()
    }

    /**
     * Returns an empty string, never null, when no token has been saved.
     */
    fun getFirebaseToken(): String = prefs.getString(FIREBASE_TOKEN, "").orEmpty()

    fun setFirebaseToken(token: String) {
        prefs
            .edit()
            .putString(FIREBASE_TOKEN, token)
            .apply()
    }

    fun getMindboxCredentials(): JsonMindboxRegisterResponse? {
        val gson = GsonBuilder().create()
        return try {
            // A missing key gives "", which Gson turns into null. Malformed JSON is logged and
            // also yields null, while any other exception type still propagates. A fresh Gson
            // instance is built on each call.
            gson.fromJson(prefs.getString(MINDBOX_CREDENTIALS, ""),
                JsonMindboxRegisterResponse::class.java)
        } catch (ex: JsonSyntaxException) {
            Logger.e(ex)
            null
        }
    }

    companion object {
        const val MINDBOX_DEVICE_ID = "mindbox.device_id"
        const val SAILPLAY_DEVICE_ID = "sailplay.device_id"
        const val MINDBOX_DEVICE_ID_SENT = "mindbox.was_device_id_sent"
        const val MINDBOX_CREDENTIALS = "config.mindbox.credentials"
        const val FIREBASE_TOKEN = "firebase.token.data"
        const val FIREBASE_TOKEN_REGISTERED = "firebase.token.registered.data"
    }
}
