/*
 * Posts analytics events as plain-text bodies to a fixed HTTP endpoint. sendEvent runs on the IO
 * dispatcher and merges base parameters, event parameters, the stored uid and unwrapped complex
 * parameters into one map. bodyBuilder renders that map for a table, and in production a second
 * copy goes to another table. setUid replaces the shared config, which sendEvent reads again on
 * each call. send wraps OkHttp's asynchronous call in a cancellable coroutine.
 */
package com.yandex.pay.data.rum

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.MetricaUid
import com.yandex.pay.core.analytics.api.RumReporter
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.ext.putIfNotNull
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

public class RumReporterImpl @Inject constructor(
    private val dispatchers: CoroutineDispatchers
) : RumReporter {

    private val client: OkHttpClient = OkHttpClient.Builder().build()

    internal val bodyBuilder = RumBodyBuilder()

    /**
     * Volatile so that sendEvent on an IO thread sees the latest config written by setUid.
     */
    @Volatile
    internal var config: RumReporterConfig = RumReporterConfig.getDefaultConfig()

    /**
     * Send a [Event] to the Clickhouse endpoint
     */
    override suspend fun sendEvent(event: Event, baseParams: Map<String, String>): Result<Unit> =
        withContext(dispatchers.io) {
            // Each putAll overwrites earlier keys, so base {a=1} and event {a=2} give a=2, and
            // complex params override everything before them.
            val params = mutableMapOf<String, Any>()
            params.putAll(baseParams)
            params.putAll(event.additionalParams)
            params.putIfNotNull(PUID_KEY, config.uid)
            // A null additionalParamsComplex adds nothing because of orEmpty.
            params.putAll(event.additionalParamsComplex?.unWrapArgs().orEmpty())

            // Any exception from either send becomes a failed Result, and if the first send
            // throws, the second is not attempted.
            runCatching {
                send(bodyBuilder.buildBody(event.name, params, RUM_TABLE, config))

                if (config.environment == RumEnvironment.PRODUCTION) {
                    send(bodyBuilder.buildBody(event.name, params, TRUST_TABLE, config))
                }
            }
        }

    /**
     * Set UID
     */
    override fun setUid(uid: MetricaUid?) {
        // The lock keeps the read-copy-assign step whole, so concurrent setUid calls cannot
        // interleave.
        synchronized(this) {
            config = config.copy(uid = uid?.value)
        }
    }

    private suspend fun send(body: String): Response = suspendCancellableCoroutine { continuation ->
        val request: Request = Request.Builder().url(CLICKHOUSE_BASE_URL)
            .addHeader(HEADER_CONTENT_TYPE, MEDIA_TYPE_PLAIN)
            .addHeader(HEADER_CONNECTION, CONNECTION_VALUE)
            .post(body.toRequestBody(MEDIA_TYPE_PLAIN.toMediaType()))
            .build()

        val call = client.newCall(request)
        call.enqueue(object : Callback {
            // Only transport failures land here, while HTTP error statuses arrive in onResponse
            // and count as success.
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(
                    NetworkException.OkHttpCommonException(RUM_REQUEST_NAME, null)
                )
            }

            override fun onResponse(call: Call, response: Response) {
                // The response is closed before resuming, so the caller cannot read its body.
                response.close()
                continuation.resume(response)
            }
        })

        // Cancelling the coroutine cancels the HTTP call, and any error from cancel is ignored.
        continuation.invokeOnCancellation {
            runCatching { call.cancel() }
        }
    }

    private companion object {
        const val RUM_REQUEST_NAME = "rum request"

        const val CLICKHOUSE_BASE_URL = "https://analytics.example/cl/click"

        const val RUM_TABLE = "rum_events"
        const val TRUST_TABLE = "trust_front"

        const val MEDIA_TYPE_PLAIN = "text/plain; charset=utf-8"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_CONNECTION = "Connection"
        const val CONNECTION_VALUE = "keep-alive"

        const val PUID_KEY = "puid"
    }
}
