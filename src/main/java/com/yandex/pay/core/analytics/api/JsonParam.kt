/*
 * Wraps either an org.json object or an array as one sealed parameter type, so a `when` over it
 * can be exhaustive.
 */
package com.yandex.pay.core.analytics.api

import org.json.JSONArray
import org.json.JSONObject

sealed interface JsonParam {

    data class JsonObject(
        val jsonString: JSONObject,
    ) : JsonParam

    data class JsonArray(
        val jsonArray: JSONArray,
    ) : JsonParam
}
