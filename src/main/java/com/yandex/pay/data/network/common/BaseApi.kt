/*
 * Turns the module's Request objects into OkHttp calls, runs them from suspend functions and
 * decodes JSON replies. A call goes from executeRequest to sendRequest, which builds the OkHttp
 * request through toOkHttpRequest, enqueues it and suspends until OkHttp calls back. The request's
 * own encoding, given the shared serializer, splits its params into a body and query parameters.
 * The URL comes from the subclass's baseUrl unless a system property overrides it, so each
 * subclass must supply baseUrl.
 */
package com.yandex.pay.data.network.common

import com.yandex.pay.core.network.common.Header
import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.serializer.decodeFromJson
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request as OkHttpRequest
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * serializer is published API because the public inline executeRequest reads it at call sites
 * outside this class.
 */
internal abstract class BaseApi(
    @PublishedApi @JvmField internal val serializer: Serializer,
    private val client: OkHttpClient
) {
    protected abstract val baseUrl: String

    /**
     * The non-null assertion holds because every key comes from the map itself; add appends next
     * to headers already in the builder rather than replacing them.
     */
    private fun Headers.Builder.addAll(map: Map<String, String>): Headers.Builder {
        for (key in map.keys) {
            add(key, map[key]!!)
        }
        return this
    }

    private fun HttpUrl.Builder.addQueryParameters(map: Map<String, String>): HttpUrl.Builder {
        for (parameter in map) {
            addQueryParameter(parameter.key, parameter.value)
        }
        return this
    }

    /**
     * Gives an empty string when the header is absent, so exception constructors always get a
     * non-null id.
     */
    fun Response.requestId(): String {
        return header(Header.RequestId.value, null) ?: ""
    }

    private fun Request.toOkHttpRequest(): OkHttpRequest {
        val request = this
        request.requestEncoding.encodeRequest(request.params(), serializer).let { okRequestParameter ->
            val headers = Headers.Builder()
                .add(Header.FormId.value, "")
                .addAll(request.additionalHeaders())
                .build()
            // GET and DELETE never carry a body, while POST and PUT must have one for OkHttp, so a
            // missing encoded body becomes the shared empty body.
            val body = when (request.method) {
                RestMethod.GET, RestMethod.DELETE -> null
                RestMethod.POST, RestMethod.PUT -> okRequestParameter.body ?: EMPTY_BODY
            }
            // The system property wins over baseUrl, and toHttpUrl throws on a malformed value.
            // requestPath is added as already-encoded segments, so it may hold slashes and must be
            // percent-encoded beforehand.
            val url = (System.getProperty("ypay.server.url") ?: baseUrl)
                .let { url -> url.toHttpUrl().newBuilder().addEncodedPathSegments(request.requestPath) }
                .addQueryParameters(okRequestParameter.parameters)
                .build()

            return OkHttpRequest.Builder()
                .url(url)
                .headers(headers)
                .method(request.method.value, body)
                .build()
        }
    }

    // Any failure, including a bad response code or an empty body, yields null.
    protected suspend inline fun <reified T> executeRequest(
        request: Request
    ): T? = runCatching {
        // On success, string() reads and closes the body, and the result is decoded into T.
        val response = sendRequest(request)
        when {
            response.isSuccessful -> response.body?.string()?.let { serializer.decodeFromJson(it) }
                ?: throw NetworkException.EmptyBodyException(request.requestName, response.requestId())

            else -> {
                // Closed here because the body is never read on this path, which releases the
                // connection.
                response.close()
                throw NetworkException.BadCodeException(request.requestName, response.requestId(), response.code)
            }
        }
    }.getOrNull()

    /**
     * Returns the raw response, which the caller owns and must close. The OkHttp request is built
     * inside the suspending block, so a build failure surfaces as an exception from this call.
     */
    suspend fun sendRequest(request: Request): Response =
        suspendCancellableCoroutine { continuation ->
            val call = client.newCall(request.toOkHttpRequest())
            call.enqueue(object : Callback {
                // The IOException itself is not passed on; no request id exists because no
                // response arrived.
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(
                        NetworkException.OkHttpCommonException(request.requestName, null)
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    // If the coroutine was cancelled before the response is delivered, the handler
                    // closes the response so it does not leak.
                    continuation.resume(response) { response.close() }
                }
            })
            // Cancelling the coroutine cancels the network call; any error from cancel is
            // swallowed.
            continuation.invokeOnCancellation {
                runCatching { call.cancel() }
            }
        }

    private companion object {
        private val EMPTY_BODY = "".toRequestBody(null)
    }
}
