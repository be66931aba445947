package app.callbacks

/**
 * Runs an action that takes and returns nothing.
 */
interface VoidInvoker {
    operator fun invoke()
}
