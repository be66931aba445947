package app.callbacks

/**
 * Gives a yes/no value.
 */
interface BooleanInvoker {
    operator fun invoke(): Boolean
}
