package connectionstate

/**
 * The state of the server-sent events connection.
 */
interface SseConnectionState {

    /**
     * Suspends until the server has sent nothing, not even a ping, for longer than it should.
     */
    suspend fun awaitPingTimeout()
}
