package app.callbacks

/**
 * Gives a whole number.
 */
interface IntInvoker {
    operator fun invoke(): Int
}
