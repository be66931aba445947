package net.bribelix

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource

/**
 * One server-sent events connection. The stream is read by OkHttp's event source; every callback
 * reaches [listener] with this call, so the listener can cancel it.
 */
internal class RealHttpCall(
        request: Request,
        private val listener: EventSourceListener
) : HttpCall {

    private val eventSource = RealEventSource(request, object : okhttp3.sse.EventSourceListener() {

        override fun onOpen(eventSource: EventSource, response: Response) =
                listener.onOpen(this@RealHttpCall, response)

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) =
                listener.onEvent(this@RealHttpCall, id, type, data)

        override fun onClosed(eventSource: EventSource) =
                listener.onClosed(this@RealHttpCall)

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) =
                listener.onFailure(this@RealHttpCall, t, response)
    })

    fun connect(client: OkHttpClient) {
        eventSource.connect(client)
    }

    override fun cancel() {
        eventSource.cancel()
    }
}
