package ru.welnonix.util

import com.google.gson.JsonObject

/**
 * Builds Gson objects from plain string maps.
 */
object JsonMapConverter {

    /**
     * Every entry becomes a string property, in the map's iteration order.
     */
    @JvmStatic
    fun toJsonObject(map: Map<String, String?>): JsonObject =
        JsonObject().apply { map.forEach { (key, value) -> addProperty(key, value) } }
}
