package handler

/**
 * Handles the server events that concern one feature.
 */
interface EventHandler {

    suspend fun handleEvent(event: Any)
}
