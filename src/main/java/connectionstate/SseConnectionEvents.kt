package connectionstate

/**
 * The events that arrive over the server-sent events connection.
 */
interface SseConnectionEvents {

    /**
     * Handles the arriving events until the calling coroutine is cancelled.
     */
    suspend fun observe()
}
