/*
 * Runs a Request over OkHttp as a cancellable suspend call. executeRequest picks a client by the
 * request's useAuth flag. It then builds an okhttp3.Request from baseUrl, the request path, the
 * encoded parameters and the headers, and enqueues it. The callback resumes the coroutine with the
 * raw Response or with a NetworkException.OkHttpCommonException, and subclasses supply only
 * baseUrl.
 */
package com.yandex.pay.core.network.common

import com.yandex.pay.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.request.EncodedRequestParameters
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.serializer.Serializer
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
import okhttp3.RequestBody
import okhttp3.Response

internal abstract class BaseNetwork(
    private val okHttpClients: @JvmSuppressWildcards Map<OkHttpClientKey.Authorization, OkHttpClient>,
    private val serializer: Serializer
) : Network {

    abstract val baseUrl: String

    /**
     * The Response comes back unread and open, so the caller is responsible for closing it.
     */
    override suspend fun executeRequest(
        request: Request
    ): Response = suspendCancellableCoroutine { cont ->
        val client = okHttpClients[request.configuration.useAuth.toAuthKey()]
        // A missing map entry for the auth key, for example useAuth true with no YES client, fails
        // the call before any request is built.
        if (client == null) {
            cont.resumeWithException(
                NetworkException.OkHttpCommonException(
                    request.requestName,
                    "No http client provided from map"
                )
            )
            return@suspendCancellableCoroutine
        }
        val call = client.newCall(request.toOkHttpRequest())
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The onCancellation lambda closes a response that arrives after the coroutine was
                // cancelled, so its connection is not left open.
                cont.resume(response) { response.close() }
            }

            override fun onFailure(call: Call, e: IOException) {
                // Only the IOException's message is carried into OkHttpCommonException; its type
                // and stack trace are not passed on.
                cont.resumeWithException(
                    NetworkException.OkHttpCommonException(
                        request.requestName,
                        e.message
                    )
                )
            }
        })
        // Cancelling the coroutine cancels the in-flight call; anything thrown by cancel is
        // swallowed so the handler cannot throw.
        cont.invokeOnCancellation {
            try {
                call.cancel()
            } catch (e: Throwable) {
                // Not needed
            }
        }
    }

    private fun Boolean.toAuthKey(): OkHttpClientKey.Authorization {
        return when (this) {
            true -> OkHttpClientKey.Authorization.YES
            false -> OkHttpClientKey.Authorization.NO
        }
    }

    private fun Request.toOkHttpRequest(): okhttp3.Request {
        // The request's own encoding turns params() into a body and query parameters; the body may
        // be null, in which case no Content-Type header is added.
        val encodedParameters: EncodedRequestParameters = this.requestEncoding.encodeRequest(
            this.params(),
            serializer
        )
        val headers = encodedParameters.body.createHeaders(this.additionalHeaders())
        // toHttpUrl throws IllegalArgumentException for a malformed baseUrl; requestPath is
        // appended as already-encoded segments, while addQueryParameter encodes the query values.
        val url = baseUrl.toHttpUrl()
            .newBuilder()
            .addEncodedPathSegments(this.requestPath)
            .addQueryParameters(encodedParameters.parameters)
            .build()
        return okhttp3.Request.Builder()
            .url(url)
            .headers(headers)
            .method(this.method.value, encodedParameters.body)
            .build()
    }

    /**
     * Headers are added in this order: Connection keep-alive, the additional headers, then the
     * body's Content-Type; add appends, so a repeated name yields two header lines.
     */
    private fun RequestBody?.createHeaders(
        additionalHeaders: Map<String, String>
    ) = Headers.Builder()
        .add(Header.Connection.value, CONNECTION_VALUE)
        .addAll(additionalHeaders)
        .apply {
            this@createHeaders?.let {
                add(Header.ContentType.value, it.contentType().toString())
            }
        }
        .build()

    private fun HttpUrl.Builder.addQueryParameters(
        parameters: Map<String, String>
    ): HttpUrl.Builder = apply {
        parameters.forEach { (key, value) -> addQueryParameter(key, value) }
    }

    private fun Headers.Builder.addAll(headers: Map<String, String>): Headers.Builder = apply {
        // The lookup cannot miss because the keys come from the same map.
        headers.keys.forEach {
            add(it, headers[it]!!)
        }
    }

    private companion object {
        private const val CONNECTION_VALUE = "keep-alive"
    }
}
