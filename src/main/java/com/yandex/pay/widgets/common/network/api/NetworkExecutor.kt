/*
 * Turns a Request into an OkHttp call and suspends until the call completes. toOkHttpRequest has
 * the request's encoding split its params into a body and query parameters using the shared
 * serializer, builds the headers, and appends the path and query to the base NetworkUrl.
 * executeRequest resumes with the raw Response for any HTTP status and maps transport IOExceptions
 * to OkHttpCommonException. The caller owns the returned Response and must close it.
 */
package com.yandex.pay.widgets.common.network.api

import com.yandex.pay.widgets.common.network.exceptions.NetworkException
import com.yandex.pay.widgets.common.network.requests.Header
import com.yandex.pay.widgets.common.network.requests.Request
import com.yandex.pay.widgets.common.network.serializer.Serializer
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class NetworkExecutor(
    private val okHttpClient: OkHttpClient,
    private val serializer: Serializer,
) {

    /**
     * Uses add rather than set, so a key already in the builder gains a second value instead of
     * being replaced; the !! cannot fail because each key comes from the same map.
     */
    private fun Headers.Builder.addAll(headers: Map<String, String>): Headers.Builder = apply {
        headers.keys.forEach { add(it, headers[it]!!) }
    }

    private fun HttpUrl.Builder.addQueryParameters(parameters: Map<String, String>): HttpUrl.Builder = apply {
        parameters.forEach {
            addQueryParameter(it.key, it.value)
        }
    }

    private fun createHeaders(
        requestBody: RequestBody?,
        additionalHeaders: Map<String, String>,
    ): Headers {
        // Caller headers are added first and the fixed platform, SDK type and version headers
        // after them, so a caller passing one of those names produces a duplicate header.
        val builder = Headers.Builder()
            .addAll(additionalHeaders)
            .add(
                Header.Platform.value,
                HEADER_PLATFORM,
            ).add(Header.SdkType.value, HEADER_SDK_TYPE)
            .add(
                Header.SdkVersion.value,
                "2.5.0",
            )

        // When the encoding yields only query parameters and no body, no Content-Type header is
        // sent.
        if (requestBody != null) {
            builder.add(Header.ContentType.value, requestBody.contentType().toString())
        }

        return builder.build()
    }

    private fun toOkHttpRequest(
        request: Request,
        networkUrl: NetworkUrl,
    ): okhttp3.Request {
        val encoding = request.requestEncoding
        val encodedParams = encoding.encodeRequest(request.params(), serializer)
        val headers = createHeaders(encodedParams.body, request.additionalHeaders())
        val url = networkUrl.value.toHttpUrl().newBuilder()
            .addEncodedPathSegments(request.requestPath)
            .addQueryParameters(encodedParams.parameters)
            .build()

        return okhttp3.Request.Builder()
            .url(url)
            .headers(headers)
            .method(request.method.value, encodedParams.body)
            .build()
    }

    suspend fun executeRequest(networkUrl: NetworkUrl, request: Request): Response =
        suspendCancellableCoroutine { continuation ->
            val okHttpRequest = toOkHttpRequest(request, networkUrl)
            val okHttpCall = okHttpClient.newCall(okHttpRequest)
            okHttpCall.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(
                        NetworkException.OkHttpCommonException(
                            requestName = request.requestName,
                            message = e.message,
                        )
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    // If the coroutine is cancelled before the value is delivered, this handler
                    // closes the response so its connection is not leaked.
                    continuation.resume(response) { response.close() }
                }
            })

            // Cancelling the coroutine cancels the HTTP call; any exception thrown by cancel is
            // swallowed.
            continuation.invokeOnCancellation {
                runCatching {
                    okHttpCall.cancel()
                }
            }
        }

    private companion object {
        const val HEADER_PLATFORM = "android"
        const val HEADER_SDK_TYPE = "external"
    }
}
