/*
 * Turns a request's JSON params into EncodedRequestParameters, either as string query parameters
 * or as a single JSON request body.
 */
package com.yandex.pay.widgets.common.network.requests

import com.yandex.pay.widgets.common.network.serializer.Serializer

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal interface RequestEncoding {
    fun encodeRequest(params: JsonObject, serializer: Serializer): EncodedRequestParameters

    data object Query : RequestEncoding {
        override fun encodeRequest(
            params: JsonObject,
            serializer: Serializer,
        ): EncodedRequestParameters {
            // A primitive gives its raw content, so the JSON string "a" becomes a and 3 stays 3,
            // while JSON null becomes the text null; arrays and objects keep their JSON text, so
            // [1,2] stays [1,2].
            val parameters = params
                .mapValues {
                    (it.value as? JsonPrimitive)?.content ?: it.value.toString()
                }
            return EncodedRequestParameters(parameters)
        }
    }

    data object Body : RequestEncoding {
        override fun encodeRequest(
            params: JsonObject,
            serializer: Serializer,
        ): EncodedRequestParameters {
            // The whole params object becomes the body as JSON text tagged application/json, and
            // no query parameters are set.
            val body = params.toString().toRequestBody(MEDIA_TYPE.toMediaTypeOrNull())
            return EncodedRequestParameters(body = body)
        }
    }

    private companion object {
        const val MEDIA_TYPE = "application/json"
    }
}
