/*
 * Turns a request's JSON params into either query parameters or a JSON body, depending on which
 * sealed object the request picks. Each encoding fills only one field of the
 * EncodedRequestParameters it returns and leaves the other at its default.
 */
package com.yandex.pay.widgets.badge.internal.network.requests

import com.yandex.pay.widgets.badge.internal.network.serializer.BadgesSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal sealed interface RequestEncoding {

    fun encodeRequest(params: JsonObject, serializer: BadgesSerializer): EncodedRequestParameters

    /**
     * Passes request params as query parameters.
     */
    object Query : RequestEncoding {
        override fun encodeRequest(
            params: JsonObject,
            serializer: BadgesSerializer
        ): EncodedRequestParameters {
            // A primitive gives its raw content, so the JSON string "a" becomes a without quotes.
            // A nested object or array becomes its JSON text, and a JSON null becomes the text
            // null.
            val parameters: Map<String, String> = params.mapValues {
                when (val value = it.value) {
                    is JsonPrimitive -> value.content
                    else -> value.toString()
                }
            }
            return EncodedRequestParameters(parameters = parameters)
        }
    }

    /**
     * Uses JSON object serialization via kotlinx.serialization.
     */
    object Body : RequestEncoding {
        override fun encodeRequest(
            params: JsonObject,
            serializer: BadgesSerializer
        ): EncodedRequestParameters {
            // The whole params object becomes one JSON text body. toMediaTypeOrNull returns null
            // only if the constant fails to parse.
            val body = params.toString().toRequestBody(
                MEDIA_TYPE.toMediaTypeOrNull()
            )
            return EncodedRequestParameters(body = body)
        }
    }

    companion object {
        private const val MEDIA_TYPE = "application/json"
    }
}
