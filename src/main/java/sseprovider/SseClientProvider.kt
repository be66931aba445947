package sseprovider

/**
 * Gives the holder of the server-sent events client.
 */
interface SseClientProvider {

    val holder: Any
}
