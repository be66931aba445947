/*
 * Builds an HttpCall factory around a shared OkHttpClient. Each request gets an Accept header for
 * event streams when it has none. It is then wrapped with the listener in a RealHttpCall and
 * connected before it is returned, so callers receive a call that has already started.
 */
package net.bribelix

import okhttp3.OkHttpClient
import okhttp3.Request

object EventSourceFactory {

    @JvmStatic
    fun createFactory(client: OkHttpClient): HttpCall.HttpCallFactory =
            HttpCall.HttpCallFactory { request, listener -> newEventSource(client, request, listener) }

    private fun newEventSource(client: OkHttpClient, request: Request, listener: EventSourceListener): HttpCall {
        // Ask for an event stream unless the caller already set an Accept header.
        val request = if (request.header("Accept") == null) request.newBuilder().addHeader("Accept", "text/event-stream").build() else request
        val call = RealHttpCall(request, listener)
        call.connect(client)
        return call
    }

}
