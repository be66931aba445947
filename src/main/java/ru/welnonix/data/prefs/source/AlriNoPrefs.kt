/*
 * Stores one AlriNo as JSON under a single preferences key using the injected Gson; reads are
 * synchronized, and writes apply asynchronously.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import config.AlriNoStorage
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.alrino.AlriNo

class AlriNoPrefs(
    private val prefs: SharedPreferences,
    private val alriNoJson: Gson,
) : AlriNoStorage {

    @Synchronized
    override fun getAlriNo(): AlriNo? {
        return try {
            // A missing key gives "", and a value saved as null is stored as the JSON text null.
            // Gson returns null for both. Malformed JSON is logged and also reads as null.
            alriNoJson.fromJson(prefs.getString(TECH_WORKS, ""), AlriNo::class.java)
        } catch (ex: JsonSyntaxException) {
            Logger.e(ex)
            null
        }
    }

    override fun setAlriNo(value: AlriNo?) {
        prefs
            .edit()
            .putString(TECH_WORKS, alriNoJson.toJson(value))
            .apply()
    }

    companion object {
        const val TECH_WORKS = "tech_works.json"
    }
}
