package eventbus

/**
 * Passes an event on to whoever listens for it.
 */
interface EventBus {

    fun post(event: Any)
}
