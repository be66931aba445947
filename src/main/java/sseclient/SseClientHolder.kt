package sseclient

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the server-sent events client.
 */
class SseClientHolder(val client: SseClient)

/**
 * The server-sent events client: its connection runs in [scope] while it is open.
 */
interface SseClient {

    var scope: CoroutineScope?

    /**
     * Hands [event] to the client's listeners.
     */
    suspend fun emit(event: Any)

    /**
     * Opens the connection to [url] in a new scope.
     */
    suspend fun connect(url: String)
}
