/*
 * Turns a request's JsonObject params into EncodedRequestParameters in one of three ways. The
 * params can become query parameters for a GET-style call, query parameters plus an empty POST
 * body, or a single JSON body. None of the three variants reads the serializer argument.
 */
package com.yandex.pay.core.network.request

import com.yandex.pay.core.network.common.MimeType
import com.yandex.pay.core.network.serializer.Serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.RequestBody.Companion.toRequestBody

internal sealed interface RequestEncoding {

    fun encodeRequest(
        params: JsonObject,
        serializer: Serializer
    ): EncodedRequestParameters

    // Parameters go to the query string; the POST body stays empty.
    data object QueryForPost : RequestEncoding {
        override fun encodeRequest(
            params: JsonObject,
            serializer: Serializer
        ): EncodedRequestParameters {
            // An empty body, rather than null, goes with the POST while the parameters stay in the
            // query.
            return EncodedRequestParameters(
                parameters = params.mapValues { it.value.jsonPrimitive.content },
                body = "".toRequestBody()
            )
        }
    }

    data object Query : RequestEncoding {
        override fun encodeRequest(
            params: JsonObject,
            serializer: Serializer
        ): EncodedRequestParameters {
            // Each value must be a JSON primitive, because jsonPrimitive throws for nested objects
            // or arrays. content drops string quotes, so {"n":1,"s":"x"} yields n=1 and s=x.
            return EncodedRequestParameters(
                parameters = params.mapValues { it.value.jsonPrimitive.content }
            )
        }
    }

    data object Body : RequestEncoding {
        override fun encodeRequest(
            params: JsonObject,
            serializer: Serializer
        ): EncodedRequestParameters {
            // toString gives the object's compact JSON text, such as {"a":1}. That text is sent
            // with the JSON media type, and no query parameters are added.
            return EncodedRequestParameters(
                body = params.toString().toRequestBody(
                    contentType = MimeType.APPLICATION_JSON.asMediaType()
                )
            )
        }
    }


}
