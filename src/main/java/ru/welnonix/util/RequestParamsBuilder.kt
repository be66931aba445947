package ru.welnonix.util

import com.google.gson.JsonObject

/**
 * Collects the fields of a request body, in the order they are added; the last value given for a
 * key wins.
 */
class RequestParamsBuilder {

    private val params = JsonObject()

    fun add(key: String, value: String?): RequestParamsBuilder {
        params.addProperty(key, value)
        return this
    }

    fun build(): JsonObject = params.deepCopy()
}
