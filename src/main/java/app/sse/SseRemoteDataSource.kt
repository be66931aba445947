/*
 * Keeps at most one SSE connection, opened and closed through Completables that do their work only
 * when subscribed. The eventSource field is the shared state: connect replaces it and cancel
 * clears it.
 */
package app.sse

import app.notifier.NotifierSseClient
import io.reactivex.Completable
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import ru.welnonix.common.error.exception.sse.SseAlreadyClosedException
import ru.welnonix.common.logging.local.Logger

class SseRemoteDataSource(private val sseNetworkClient: NotifierSseClient) {

    private val eventSourceFactory = EventSources.createFactory(sseNetworkClient.buildClient())
    private var eventSource: EventSource? = null

    fun cancel(): Completable = Completable.fromAction(::doCancel)

    private fun doCancel() {
        if (eventSource == null) {
            // Cancelling with no live connection, for example a second cancel in a row, surfaces
            // as an error of the returned Completable.
            throw SseAlreadyClosedException()
        }
        Logger.d("14390: SseRemoteDataSource cancel $eventSource")
        eventSource?.cancel()
        eventSource = null
    }

    fun connect(eventSourceListener: EventSourceListener, token: String): Completable {
        return Completable.fromAction { doConnect(token, eventSourceListener) }
    }

    private fun doConnect(token: String, eventSourceListener: EventSourceListener) {
        Logger.d("14390: SseRemoteDataSource connect $eventSource")
        // The previous source is cancelled before it is replaced, so a reconnect does not leave
        // the old stream open.
        eventSource?.cancel()
        eventSource = eventSourceFactory.newEventSource(sseNetworkClient.createSseRequest(token), eventSourceListener)
        Logger.d("14390: SseRemoteDataSource connect new $eventSource")
    }

}
