/*
 * Prepares a server-sent events connection to the notifier service: an OkHttp client for
 * long-lived reads and a request carrying the user's token, aimed at a host chosen by server type.
 */
package app.notifier

import app.network.interceptor.DefaultHeadersInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.welnonix.data.network.config.ServerType

class NotifierSseClient(
    private val serverType: ServerType,
    private val bkRequestHeaderInterceptor: DefaultHeadersInterceptor
) {

    private fun buildBaseUrl(): String {
        // LocalAutoType uses its own url as the base instead of a notifier host.
        if (serverType == ServerType.LocalAutoType) return serverType.url
        val stand = when (serverType) {
            ServerType.ProdType  -> ""
            ServerType.LocalAutoType -> "-dev"
            else -> "-${serverType.name}"
        }
        return "https://notifier${stand}.service.example"
    }

    /**
     * A network interceptor runs on each request actually sent over the network.
     */
    fun buildClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)           // бесконечное чтение для стрима
            .addNetworkInterceptor(bkRequestHeaderInterceptor)
            .build()

    fun createSseRequest(token: String): Request {
        val url = buildBaseUrl() + "/api/v1/sse"
        // header sets the first Accept value and addHeader appends a second, so both are sent;
        // header in the second call would keep only one.
        return Request.Builder()
            .url(url)
            .header("x-burgerking-token", token)
            .header("Accept", "application/json")
            .addHeader("Accept", "text/event-stream")
            .build()
    }
}
