package ru.welnonix.util

import com.google.gson.JsonObject

/**
 * Builds the JSON body of a form request: one string property per field.
 */
object FormBodyBuilder {

    @JvmStatic
    fun build(fields: Map<String, String>): JsonObject = JsonMapConverter.toJsonObject(fields)
}
