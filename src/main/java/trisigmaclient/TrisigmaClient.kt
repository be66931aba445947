package trisigmaclient

/**
 * The client of the Trisigma experiments service.
 */
interface TrisigmaClient {

    /**
     * Follows the experiments assigned to this device until the calling coroutine is cancelled.
     */
    suspend fun observe()
}
