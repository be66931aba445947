package repository

import io.reactivex.Completable
import io.reactivex.Observable
import ru.welnonix.domain.model.sse.SseEvent

/**
 * The server-sent events connection that reports order status changes.
 */
interface OrderRequest {

    /** Opens the connection for the user with [token]. */
    fun connect(token: String): Completable

    /** Sends a connection event to the server error log. */
    fun logClientError(message: String, token: String): Completable

    /** The connection state and every event that comes through it, starting with the last one. */
    fun observeEvents(): Observable<SseEvent>

    /** Closes the connection. */
    fun cancel(): Completable
}
