/*
 * Stores the tech-work list as one JSON string in the injected SharedPreferences and reads it back
 * as JsonTechWork objects. Each call builds its own Gson with the injected DateTime adapter, so
 * dates are written and read the same way. A read gives an empty list when nothing is stored or
 * the stored JSON is malformed.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import logging.ErrorLogger

import org.joda.time.DateTime

import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.network.model.config.JsonTechWork

import storage.TechWorksStorage

class AlriNoLocalDataSource @Inject constructor(
    private val dateTimeTypeAdapter: DateTimeTypeAdapter,
    private val prefs : SharedPreferences
) : TechWorksStorage {

    companion object {
        const val TECH_WORKS_PREFS_NAME = "bk_TECH_WORKS_PREFS"
        const val OLD_CONFIG_TECH_WORKS_KEY = "config.tech_works"

        const val TECH_WORKS_JSON_KEY = "tech_works.json"
    }

    @Synchronized
    override fun getAlriNoJson(): List<JsonTechWork> {
        // An absent key yields the empty-string default rather than null.
        val json = prefs.getString(TECH_WORKS_JSON_KEY, "")

        val gson: Gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter).create()

        return try {
            // The TypeToken subclass keeps the list's element type, which generic erasure would
            // otherwise lose, so elements are parsed as JsonTechWork.
            val listType = object : TypeToken<ArrayList<JsonTechWork>>() {}.type
            // Gson returns null for empty input, so the elvis turns "nothing stored yet" into an
            // empty list.
            gson.fromJson<List<JsonTechWork>>(json, listType) ?: emptyList()
        } catch (exception: JsonSyntaxException) {
            // Corrupt stored JSON is logged and read as no records instead of crashing the caller.
            ErrorLogger.e(exception)
            emptyList()
        }
    }

    override fun setAlriNoJson(jsonAlriNo: List<JsonTechWork>) {
        val gson: Gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter).create()

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read already sees the new list.
        prefs.edit()
            .putString(TECH_WORKS_JSON_KEY, gson.toJson(jsonAlriNo))
            .apply()
    }

}
