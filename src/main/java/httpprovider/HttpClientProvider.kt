package httpprovider

/**
 * Gives the holder of the client that opens the server-sent events connection.
 */
interface HttpClientProvider {

    val holder: Any
}
